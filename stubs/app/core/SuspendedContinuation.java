package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Stands in for kotlinx's CancellableContinuationImpl as BufferedChannelIterator names and calls
 * it: the real continuation (made as suspendCancellableCoroutine makes it, not a reused one),
 * with the members the iterator calls. invokeOnCancellation(segment, index) tells the segment
 * when the continuation is cancelled; releaseClaimed, after a failure before it suspended, unlinks
 * it from the job.
 */
public final class SuspendedContinuation {
    private final CancellableContinuationImpl<Object> delegate;

    public SuspendedContinuation(Continuation<Object> continuation) {
        this.delegate = new CancellableContinuationImpl<>(continuation, 1);
        this.delegate.initCancellability();
    }

    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    public void invokeOnCancellation(SegmentNode segment, int index) {
        delegate.invokeOnCancellation(cause -> {
            segment.onCancellation(index);
            return Unit.INSTANCE;
        });
    }

    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }

    public void resume(Object value, Function1<? super Throwable, Unit> onCancellation) {
        delegate.resume(value, onCancellation);
    }

    public void releaseClaimed() {
        delegate.detachChild$kotlinx_coroutines_core();
    }

    public Object getResult() {
        return delegate.getResult();
    }
}
