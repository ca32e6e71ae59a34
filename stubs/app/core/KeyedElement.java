package app.core;

import kotlin.coroutines.CoroutineContext;

// Stand-in for the element type a polymorphic coroutine-context key (AbstractCoroutineContextKey's
// safeCast, DispatchFunction2 kind 7) casts to; which element type it is, is not in the code.
public interface KeyedElement extends CoroutineContext.Element {
}
