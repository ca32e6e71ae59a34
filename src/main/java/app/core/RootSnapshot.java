/*
 * The root writable snapshot. At construction it takes its write observer from SnapshotRegistry's
 * observer list. It creates nested snapshots by wrapping the given observers and handing them to
 * SnapshotRegistry.takeNewSnapshot. It moves forward only through notifyInitialized. apply and the
 * child activation hooks throw, and dispose releases its pin under the registry lock.
 */
package app.core;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class RootSnapshot extends WritableSnapshot {
    public RootSnapshot(int i, BitmaskSource bitmaskSource) {
        // There is no parent snapshot; the callback comes from the observer list as it stands at
        // construction.
        super(i, bitmaskSource, null, selectCallback());
    }

    // A single registered observer is used directly; several are combined.
    private static Function1 selectCallback() {
        Function1 function;
        // The observer list is read under SnapshotRegistry.lock.
        synchronized (SnapshotRegistry.lock) {
            List observers = SnapshotRegistry.observers;
            observers.getClass();
            // With exactly one observer, that observer is used. Zero or several observers are
            // wrapped in a MergedObserver over the list.
            function = observers.size() == 1 ? (Function1) observers.get(0) : null;
            if (function == null) {
                function = new MergedObserver(1, observers);
            }
        }
        return function;
    }

    @Override
    public final WritableSnapshot takeNestedWritable(Function1 first, Function1 second) {
        // Both observers are joined into one callback before the nested snapshot is created.
        CombinedObserver callback = new CombinedObserver(first, second, 0);
        return (WritableSnapshot) SnapshotRegistry.takeNewSnapshot(new SnapshotLambda(callback, 6));
    }

    @Override
    public final void dispose() {
        synchronized (SnapshotRegistry.lock) {
            int i = this.pinHandle;
            // -1 marks the pin as released, so repeated dispose calls release it only once.
            if (i >= 0) {
                SnapshotRegistry.releasePin(i);
                this.pinHandle = -1;
            }
        }
    }

    @Override
    public final void onChildActivated() {
        // The root cannot track child activation; both hooks always throw.
        ResultUtil.throwUnsupported();
        throw null;
    }

    @Override
    public final void onChildDeactivated() {
        ResultUtil.throwUnsupported();
        throw null;
    }

    @Override
    public final void notifyInitialized() {
        SnapshotRegistry.advanceGlobal();
    }

    @Override
    public final BaseSnapshot takeNested(Function1 observer) {
        // The observer is wrapped twice before the registry creates the nested read-only snapshot.
        SnapshotLambda wrapper = new SnapshotLambda(observer, 4);
        return (BaseSnapshot) SnapshotRegistry.takeNewSnapshot(new SnapshotLambda(wrapper, 6));
    }

    /**
     * Always throws. The global snapshot moves forward through notifyInitialized, which calls
     * SnapshotRegistry.advanceGlobal.
     */
    @Override
    public final OperationResult apply() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }
}
