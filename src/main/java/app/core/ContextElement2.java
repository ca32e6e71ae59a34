/*
 * A coroutine context element whose key is fixed at construction. fold applies the given operation
 * once, to the initial value and this element. Lookup, removal and combination use the standard
 * Element defaults, so get returns this element only when the key matches.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class ContextElement2 implements CoroutineContext.Element {
    public final CoroutineContext.Key key;

    public ContextElement2(CoroutineContext.Key contextKey) {
        this.key = contextKey;
    }

    @Override
    public final Object fold(Object obj, Function2 suspendFunction2) {
        return suspendFunction2.invoke(obj, this);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key contextKey) {
        // Removing this element's own key gives the empty context, and any other key leaves this
        // element in place.
        return CoroutineContext.Element.DefaultImpls.minusKey(this, contextKey);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext layoutNodeContext) {
        return CoroutineContext.Element.DefaultImpls.plus(this, layoutNodeContext);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key contextKey) {
        return CoroutineContext.Element.DefaultImpls.get(this, contextKey);
    }
}
