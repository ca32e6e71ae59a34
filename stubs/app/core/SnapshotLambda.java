package app.core;

import kotlin.jvm.functions.Function1;

// Stand-in for the global snapshot's lambdas taking a new snapshot from the invalid ids (compiled
// lambda classes, one per kind): kind 4 makes a read-only snapshot with the given read observer;
// kind 6 runs the given block (takeNewSnapshot's body). No other kind is in the code.
public final class SnapshotLambda implements Function1<Object, Object> {
    private final Object captured;
    private final int kind;

    public SnapshotLambda(Object captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object invalid) {
        switch (kind) {
            case 4:
                return new BaseSnapshot(SnapshotRegistry.newId(), (BitmaskSource) invalid, (Function1) captured);
            case 6:
                return ((Function1) captured).invoke(invalid);
            default:
                throw new UnsupportedOperationException("SnapshotLambda kind " + kind + " is not in the code");
        }
    }
}
