package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

// Stand-in for Compose runtime's SnapshotKt functions a state object calls (readable, current,
// writableRecord, notifyWrite) over the one global frame of this stand-in: a read is recorded for
// the composing scope, a write is made in place and recomposes the scopes that read the object.
// For the global snapshot (the app's RootSnapshot) it also keeps the global write
// observers, snapshot ids, the pins snapshots hold, and takes new snapshots.
public final class SnapshotRegistry {
    /** The snapshot entered on this thread; this stand-in enters none. */
    public static final ThreadLocal<Object> currentSnapshot = new ThreadLocal<>();
    public static final Object lock = new Object();
    /** The global write observers (StateReads tells them of every write). */
    public static final List<Function1<Object, ?>> observers = StateReads.writeObservers();
    private static final Map<Integer, Integer> pins = new HashMap<>();
    private static int nextId = 1;
    private static int nextPin;

    private SnapshotRegistry() {
    }

    public static StateEntry readable(StateEntry record, Object state) {
        StateReads.recordRead(state);
        return record;
    }

    public static StateEntry current(StateEntry record) {
        return record;
    }

    public static SnapshotFrame currentFrame() {
        return SnapshotFrame.GLOBAL;
    }

    public static StateEntry writableRecord(StateEntry record, Object state, SnapshotFrame snapshot, StateEntry candidate) {
        return record;
    }

    public static void notifyWrite(SnapshotFrame snapshot, Object state) {
        StateReads.recordWrite(state);
    }

    /** A new snapshot id. */
    static int newId() {
        synchronized (lock) {
            return nextId++;
        }
    }

    /** Pins snapshot id (its records stay readable) until the handle is released. */
    static int pin(int id) {
        synchronized (lock) {
            pins.put(nextPin, id);
            return nextPin++;
        }
    }

    public static void releasePin(int handle) {
        synchronized (lock) {
            pins.remove(handle);
        }
    }

    /**
     * Advances the global snapshot. Writes here are made in place and told at once (notifyWrite),
     * so no change waits to be applied: the global snapshot only moves to a new id.
     */
    public static void advanceGlobal() {
        newId();
    }

    /** Advances the global snapshot and takes a new one from block (invalid ids: none, as every write is seen). */
    public static Object takeNewSnapshot(Function1 block) {
        advanceGlobal();
        return block.invoke(BitmaskSource.EMPTY);
    }
}
