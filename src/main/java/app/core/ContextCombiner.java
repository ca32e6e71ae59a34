/*
 * A coroutine context key that pairs a base key with a function. When it is given another
 * ContextCombiner, it adopts that one's base key instead of nesting.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function1;

public final class ContextCombiner implements CoroutineContext.Key {
    public final CoroutineContext.Key left;
    public final Function1 function;

    public ContextCombiner(CoroutineContext.Key context, Function1 function) {
        // Calling getClass throws NullPointerException for a null key before any field is set.
        context.getClass();
        this.function = function;
        // Flattens chains: new ContextCombiner(new ContextCombiner(k, f), g).left is k, not the
        // inner combiner.
        this.left = context instanceof ContextCombiner ? ((ContextCombiner) context).left : context;
    }
}
