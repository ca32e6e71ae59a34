/*
 * A coroutine context element that supplies an alpha value read from a float state starting at
 * 1.0. The context operations delegate to the standard Element defaults, so it acts as a
 * single-element context.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public final class FixedDensity implements AlphaProvider {
    public final FloatState scale;

    public FixedDensity() {
        this.scale = StateFactory.floatStateOf(1.0f);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // As a single element, folding applies the operation exactly once, with this.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final float getAlpha() {
        // Reads the state on each call, so updates to scale show up in later reads.
        return this.scale.getFloatValue();
    }
}
