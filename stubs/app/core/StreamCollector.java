package app.core;

import kotlin.coroutines.Continuation;

/**
 * Stands in for the coroutines flow collector TaskDispatcher's flow role collects into.
 */
public interface StreamCollector {
    Object emit(Object value, Continuation continuation);
}
