package app.core;

import kotlin.coroutines.Continuation;

/**
 * The suspending fetch whose state FetchContinuation keeps (a transfer from a source to a target
 * through a delegate, with a result reference). Its body is not in the app's sources, so calling
 * it throws.
 */
public final class FetchOperations {
    private FetchOperations() {
    }

    public static Object fetch(Object source, Object target, long offset, Object delegate, Continuation continuation) {
        throw new UnsupportedOperationException("FetchOperations.fetch is not in the app's sources");
    }
}
