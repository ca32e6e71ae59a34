package app.core;

import androidx.lifecycle.DefaultLifecycleObserver;

public final class StartResumeObserver implements DefaultLifecycleObserver {
    public final PendingContinuation continuation;

    public StartResumeObserver(PendingContinuation continuation) {
        this.continuation = continuation;
    }

    /**
     * Resumes the continuation on every start. No other lifecycle events are handled.
     */
    @Override
    public final void onStart(TraceContext serviceLifecycleOwner) {
        continuation.resumeWith(VoidResult.INSTANCE);
    }
}
