package app.core;

// Stand-in for Compose runtime's SnapshotMutableState interface (a state object with its policy).
public interface ParcelableState {
    SnapshotPolicy getPolicy();
}
