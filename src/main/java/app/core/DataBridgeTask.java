/*
 * Runs one of the bridge's three loops as a restartable coroutine body. create makes a fresh task
 * bound to the same controller and kind and keeps the coroutine scope in L$0, and invokeSuspend
 * starts the chosen loop on its first step. Kinds 0 and 1 pick their loops explicitly; every other
 * kind falls through to runTicks.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The bridge's loops as coroutines: kind 0 is the adaptive job (stroke synthesis), kind 1 the
 * funscript job (levels from the loaded script), kind 2 the sync job (commits to devices).
 */
public final class DataBridgeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DataBridgeController controller;
    public final int kind;
    /**
     * Resume point: 0 before the loop starts, 1 once it has been called.
     */
    public int label;
    public Object L$0;

    public DataBridgeTask(DataBridgeController controller, Continuation continuation, int kind) {
        super(2, continuation);
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        DataBridgeTask task = new DataBridgeTask(this.controller, continuation, this.kind);
        // The scope is stored here because invokeSuspend reads it only on the first step.
        task.L$0 = value;
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DataBridgeTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                CoroutineScope scope = (CoroutineScope) this.L$0;
                // label moves to 1 before the call, so a resume after suspension lands in case 1
                // instead of starting the loop twice.
                this.label = 1;
                Object outcome;
                if (this.kind == 0) {
                    outcome = StrokeSynthesisLoopKt.runSynthesis(scope, this.controller, this);
                } else if (this.kind == 1) {
                    outcome = StrokeSynthesisLoopKt.runLevelUpdates(scope, this.controller, this);
                } else {
                    outcome = StrokeSynthesisLoopKt.runTicks(scope, this.controller, this);
                }
                if (outcome == suspended) {
                    return suspended;
                }
                return Unit.INSTANCE;
            }
            case 1:
                // Resumed after the loop finished: a failure result is rethrown, otherwise the
                // task completes.
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
