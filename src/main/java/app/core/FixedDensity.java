package app.core;

import kotlin.jvm.functions.Function2;

/**
 * Context element whose alpha is read from a float state starting at 1.0. The context operations
 * delegate to the shared helpers.
 */
public final class FixedDensity implements AlphaProvider {
    public final FloatState scale;

    public FixedDensity() {
        this.scale = StateFactory.floatStateOf(1.0f);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Calls the operation once, with only this element.
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextChain plus(ContextChain context) {
        return ScopeFactory.plusContext(this, context);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return ScopeFactory.getElement(this, key);
    }

    @Override
    public final ContextChain minusKey(ContextKey key) {
        return ScopeFactory.minusContextKey(this, key);
    }

    @Override
    public final float getAlpha() {
        return this.scale.getFloatValue();
    }
}
