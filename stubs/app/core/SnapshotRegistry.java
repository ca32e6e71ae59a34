package app.core;

// Stand-in for Compose runtime's SnapshotKt functions a state object calls (readable, current,
// writableRecord, notifyWrite) over the one global frame of this stand-in: a read is recorded for
// the composing scope, a write is made in place and recomposes the scopes that read the object.
public final class SnapshotRegistry {
    /** The snapshot entered on this thread; this stand-in enters none. */
    public static final ThreadLocal<Object> currentSnapshot = new ThreadLocal<>();
    public static final Object lock = new Object();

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
}
