package app.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// Stand-in for Compose runtime's SnapshotMutableStateImpl. There are no snapshots: a write is
// seen at once. A read made while a composition runs records the restart scope that made it; a
// write that the policy counts as a change invalidates those scopes (and tells the observers
// that track reads outside composition, such as snapshotFlow), so they recompose.
public class SnapshotMutableState implements WritableState, MutableValue, MutableBooleanState,
        MutableStateValue, ValueState, MutableStateHolder {
    private volatile Object value;
    public final Equivalence policy;
    private final Set<RestartScope> readers = new LinkedHashSet<>();

    public SnapshotMutableState(Object value, Equivalence policy) {
        this.value = value;
        this.policy = policy == null ? Equivalence.STRUCTURAL : policy;
    }

    @Override
    public Object getValue() {
        StateReads.recordRead(this);
        return value;
    }

    @Override
    public void setValue(Object newValue) {
        Object old = value;
        value = newValue;
        if (!policy.equivalent(old, newValue)) {
            StateReads.recordWrite(this);
        }
    }

    void addReader(RestartScope scope) {
        synchronized (readers) {
            readers.add(scope);
        }
    }

    void removeReader(RestartScope scope) {
        synchronized (readers) {
            readers.remove(scope);
        }
    }

    List<RestartScope> takeReaders() {
        synchronized (readers) {
            List<RestartScope> copy = new ArrayList<>(readers);
            readers.clear();
            return copy;
        }
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
