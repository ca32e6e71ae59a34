package app.core;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

// Stand-in for the Reorderable library's lambda telling whether the item with key is the one being
// dragged, under the name IsDraggingLambda.
public final class IsDraggingLambda implements Function0<Object> {
    private final Object key;
    private final ReorderState state;

    public IsDraggingLambda(Object key, ReorderState state) {
        this.key = key;
        this.state = state;
    }

    @Override
    public Object invoke() {
        return Objects.equals(key, state.draggingKey.getValue());
    }
}
