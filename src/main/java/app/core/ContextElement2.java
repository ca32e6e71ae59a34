package app.core;

import kotlin.jvm.functions.Function2;

/**
 * A single element that also acts as a context holding just itself.
 */
public abstract class ContextElement2 implements ContextElement {
    public final ContextKey key;

    public ContextElement2(ContextKey contextKey) {
        this.key = contextKey;
    }

    @Override
    public final Object fold(Object obj, Function2 suspendFunction2) {
        // With one element, fold applies the operation exactly once, with obj as the starting
        // value.
        return suspendFunction2.invoke(obj, this);
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public LayoutNodeContext minusKey(ContextKey contextKey) {
        return ScopeFactory.minusKey(this, contextKey);
    }

    @Override
    public final LayoutNodeContext plus(LayoutNodeContext layoutNodeContext) {
        return ScopeFactory.plus(this, layoutNodeContext);
    }

    @Override
    public ContextElement get(ContextKey contextKey) {
        return ScopeFactory.get(this, contextKey);
    }
}
