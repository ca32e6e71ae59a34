package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

// Stand-in for kotlinx.coroutines' DispatchedContinuation under the name DispatchedCall: a
// continuation with the dispatcher it resumes on; run() resumes it with the pending state.
public final class DispatchedCall implements Runnable {
    public final CoroutineDispatcher dispatcher;
    public final Continuation<Object> continuation;
    public Object pendingState;
    public int resumeMode;

    public DispatchedCall(CoroutineDispatcher dispatcher, Continuation<Object> continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        Object state = pendingState;
        pendingState = null;
        continuation.resumeWith(state);
    }

    /** A throwable from running the continuation goes to the context's exception handler. */
    public void handleFatal(Throwable error) {
        CoroutineExceptionHandlerKt.handleCoroutineException(continuation.getContext(), error);
    }
}
