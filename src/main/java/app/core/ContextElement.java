/*
 * Acts as a coroutine context element whose fold, plus, get and minusKey use the standard Element
 * defaults in every variant; only getAlpha depends on the variant. DEFAULT is variant 0.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextElement implements AlphaProvider {
    public static final ContextElement DEFAULT;
    public final int variant;

    static {
        DEFAULT = new ContextElement(0);
    }

    public ContextElement(int i) {
        this.variant = i;
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
        // Both branches make the same call, passing the accumulator and this element.
        switch (this.variant) {
            case 0:
                return operation.invoke(obj, this);
            default:
                return operation.invoke(obj, this);
        }
    }

    @Override
    public final CoroutineContext plus(CoroutineContext taskContext) {
        switch (this.variant) {
            case 0:
                return CoroutineContext.Element.DefaultImpls.plus(this, taskContext);
            default:
                return CoroutineContext.Element.DefaultImpls.plus(this, taskContext);
        }
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        switch (this.variant) {
            case 0:
                return CoroutineContext.Element.DefaultImpls.get(this, key);
            default:
                return CoroutineContext.Element.DefaultImpls.get(this, key);
        }
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        switch (this.variant) {
            case 0:
                return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
            default:
                return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
        }
    }

    @Override
    public final float getAlpha() {
        // Variant 0 gives 0.0 and every other variant gives 1.0. Example: new
        // ContextElement(3).getAlpha() returns 1.0.
        switch (this.variant) {
            case 0:
                return 0.0f;
            default:
                return 1.0f;
        }
    }
}
