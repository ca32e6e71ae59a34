package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Stand-in for a merged lambda class of Compose animation under the name StateLambda; kind 0 is
// Crossfade's graphicsLayer block: the layer's alpha is the transition's animated value. The
// stand-in draws no layers, so nothing runs the block (see androidx.compose.ui.graphics.a_2).
public final class StateLambda implements Function1<Object, Object> {
    private final Object state;
    private final int kind;

    public StateLambda(Object state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        if (kind != 0) {
            throw new IllegalStateException("StateLambda kind " + kind + " is not joined");
        }
        ((LayerScope) scope).alpha = ((TransitionData) state).getValue();
        return Unit.INSTANCE;
    }
}
