package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * Stands in for the renamed library context key that SourceWrapper hands to ContextElement2 as
 * its key; nothing else of it is called.
 */
public interface SourceElement extends CoroutineContext.Key {
}
