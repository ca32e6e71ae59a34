package app.core;

import kotlin.jvm.functions.Function1;

// Stand-in for the global snapshot's lambda taking a nested mutable snapshot (kind 0, the only
// kind in the code): from the invalid ids, a WritableSnapshot with the read and write observers.
public final class CombinedObserver implements Function1<Object, Object> {
    private final Function1 readObserver;
    private final Function1 writeObserver;
    private final int kind;

    public CombinedObserver(Function1 readObserver, Function1 writeObserver, int kind) {
        this.readObserver = readObserver;
        this.writeObserver = writeObserver;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object invalid) {
        if (kind != 0) {
            throw new UnsupportedOperationException("CombinedObserver kind " + kind + " is not in the code");
        }
        return new WritableSnapshot(SnapshotRegistry.newId(), (BitmaskSource) invalid, readObserver, writeObserver);
    }
}
