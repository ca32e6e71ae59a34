package app.core;

// Stand-in for Compose runtime's StateRecord: one record of a state object. This stand-in keeps
// no snapshots, so a state object uses its first record; snapshotId and next are kept as set.
public abstract class StateEntry {
    public int snapshotId;
    public StateEntry next;
}
