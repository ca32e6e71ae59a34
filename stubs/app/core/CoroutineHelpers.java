package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Stands in for kotlinx's getOrCreateCancellableContinuation and the stdlib's intercepted, as
 * BufferedChannelIterator calls them: a cancellable continuation linked to the caller's job, and
 * the caller's continuation on its dispatcher.
 */
public final class CoroutineHelpers {
    private CoroutineHelpers() {
    }

    public static SuspendedContinuation obtainCancellableContinuation(Continuation delegate) {
        return new SuspendedContinuation(delegate);
    }

    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
