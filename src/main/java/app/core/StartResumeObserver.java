/*
 * Lifecycle observer that resumes the stored continuation with Unit when onStart fires. The other
 * callbacks keep DefaultLifecycleObserver's empty defaults.
 */
package app.core;

import androidx.lifecycle.DefaultLifecycleObserver;

public final class StartResumeObserver implements DefaultLifecycleObserver {
    public final kotlin.coroutines.Continuation continuation;

    public StartResumeObserver(kotlin.coroutines.Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onStart(androidx.lifecycle.LifecycleOwner serviceLifecycleOwner) {
        continuation.resumeWith(kotlin.Unit.INSTANCE);
    }
}
