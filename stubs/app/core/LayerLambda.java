package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Stand-in for the Reorderable library's graphicsLayer blocks under the name LayerLambda: the
// dragged item (kinds 1 and 2) or the released item (kinds 3 and 4) moved along the list's axis by
// its offset; odd kinds for a vertical list (translationY), even kinds for a horizontal one.
public final class LayerLambda implements Function1<Object, Object> {
    private final ReorderState state;
    private final int kind;

    public LayerLambda(ReorderState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        LayerScope layer = (LayerScope) scope;
        Object offset = kind <= 2 ? state.draggingOffset.getValue() : state.releasedOffset.getValue();
        float value = offset instanceof Float ? (Float) offset : 0f;
        if (kind % 2 == 1) {
            layer.translationY = value;
        } else {
            layer.translationX = value;
        }
        return Unit.INSTANCE;
    }
}
