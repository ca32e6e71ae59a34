package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for the Reorderable library's lambda that reads the list's axis (kind 4), under the
// name OrientationLambda.
public final class OrientationLambda implements Function0<Object> {
    private final ReorderState state;
    private final int kind;

    public OrientationLambda(ReorderState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return state.orientation;
    }
}
