package app.core;

// Stand-in for Compose runtime's SnapshotMutableIntStateImpl.IntStateStateRecord: an int value.
public final class IntStateRecord extends StateEntry {
    public int value;

    public IntStateRecord(int value) {
        this.value = value;
    }
}
