/*
 * A two-argument suspend lambda that runs against a MutablePreferences. create copies the captured
 * flag into a new instance and stores the preferences in that instance's scope. invoke then runs
 * the copy's body at once. Each invocation works on its own instance, so this object is never
 * mutated by a call.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes isStarted under AppLockManager.stateKey into the MutablePreferences it is invoked with.
 */
public final class ReadyStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final boolean isStarted;

    public ReadyStateCollector(boolean isStarted, Continuation continuation) {
        super(2, continuation);
        this.isStarted = isStarted;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReadyStateCollector readyStateCollector = new ReadyStateCollector(this.isStarted, continuation);
        readyStateCollector.scope = obj;
        return readyStateCollector;
    }

    @Override
    public final Object invoke(Object item0, Object continuation) {
        ReadyStateCollector readyStateCollector = (ReadyStateCollector) create((MutablePreferences) item0, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension points, so it completes inside this call. Its return value is
        // ignored, and invoke returns Unit directly.
        readyStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences scope = (MutablePreferences) this.scope;
        // Rethrows if the continuation was resumed with a failure. invoke always passes Unit, so
        // that path only matters for other resumers.
        ResultKt.throwOnFailure(obj);
        scope.set(AppLockManager.stateKey, this.isStarted);
        return Unit.INSTANCE;
    }
}
