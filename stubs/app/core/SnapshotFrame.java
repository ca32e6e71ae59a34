package app.core;

// Stand-in for Compose runtime's Snapshot as a state write takes it: this stand-in has one
// global frame, no isolation.
public final class SnapshotFrame {
    public static final SnapshotFrame GLOBAL = new SnapshotFrame();

    private SnapshotFrame() {
    }
}
