package app.core;

// Stand-in for Compose runtime's SnapshotMutableStateImpl. There are no snapshots: a write is
// seen at once. A read made while a composition runs records the restart scope that made it; a
// write that the policy counts as a change invalidates those scopes (and tells the observers
// that track reads outside composition, such as snapshotFlow), so they recompose.
public class SnapshotMutableState implements WritableState, MutableValue, MutableBooleanState,
        MutableStateValue, ValueState, MutableStateHolder, FloatState, wq2 {
    private volatile Object value;
    public final Equivalence policy;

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

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
