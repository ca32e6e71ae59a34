package app.core;

import kotlin.jvm.functions.Function1;

// Stand-in for Compose runtime's MutableSnapshot: a snapshot with a write observer that takes
// nested snapshots (its active children are counted as they are activated and deactivated). This stand-in's writes are made in place on its
// one global frame and told at once, so applying has nothing left to do and succeeds.
public class WritableSnapshot extends BaseSnapshot {
    public final Function1 writeObserver;
    private int children;

    public WritableSnapshot(int id, BitmaskSource invalid, Function1 readObserver, Function1 writeObserver) {
        super(id, invalid, readObserver);
        this.writeObserver = writeObserver;
    }

    public WritableSnapshot takeNestedWritable(Function1 readObserver, Function1 writeObserver) {
        return new WritableSnapshot(SnapshotRegistry.newId(), invalid, readObserver, writeObserver);
    }

    public BaseSnapshot takeNested(Function1 readObserver) {
        return new BaseSnapshot(SnapshotRegistry.newId(), invalid, readObserver);
    }

    public void onChildActivated() {
        children++;
    }

    public void onChildDeactivated() {
        children--;
    }

    /** Objects made in this snapshot are already seen everywhere: nothing to do. */
    public void notifyInitialized() {
    }

    public OperationResult apply() {
        return OperationResult.SUCCESS;
    }
}
