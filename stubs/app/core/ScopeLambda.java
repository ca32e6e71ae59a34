package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.JobKt;

// Stand-in for the coroutine body of lifecycle-runtime-ktx's LifecycleCoroutineScopeImpl.register
// (kind 7 of a renamed lambda holder): on the main dispatcher it observes the lifecycle so the
// scope is cancelled on DESTROYED, or cancels the scope at once when the lifecycle is already
// destroyed.
public final class ScopeLambda implements Function2 {
    public final int kind;
    public final LifecycleCoroutineScopeImpl scope;

    public ScopeLambda(int kind, Continuation completion, LifecycleCoroutineScopeImpl scope) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        Lifecycle lifecycle = scope.getLifecycle$lifecycle_common();
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
            lifecycle.addObserver(scope);
        } else {
            JobKt.cancel(scope.getCoroutineContext(), (java.util.concurrent.CancellationException) null);
        }
        return Unit.INSTANCE;
    }
}
