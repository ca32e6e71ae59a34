package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Writes isStarted under AppLockManager.stateKey into the PreferenceEditor it is invoked with.
 */
public final class ReadyStateCollector extends SuspendLambda2 implements Function2 {
    public Object scope;
    public final boolean isStarted;

    public ReadyStateCollector(boolean isStarted, TaskContinuation continuation) {
        super(2, continuation);
        this.isStarted = isStarted;
    }

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        ReadyStateCollector readyStateCollector = new ReadyStateCollector(this.isStarted, continuation);
        readyStateCollector.scope = obj;
        return readyStateCollector;
    }

    @Override
    public final Object invoke(Object item0, Object continuation) {
        // Runs the body synchronously on a fresh copy and always returns Unit.
        ReadyStateCollector readyStateCollector = (ReadyStateCollector) create((PreferenceEditor) item0, (TaskContinuation) continuation);
        Unit unit = Unit.INSTANCE;
        readyStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PreferenceEditor scope = (PreferenceEditor) this.scope;
        // A failed result is rethrown before anything is written.
        OperationResult.throwOnFailure(obj);
        scope.set(AppLockManager.stateKey, this.isStarted);
        return Unit.INSTANCE;
    }
}
