/*
 * A suspend lambda with three variants chosen by $clientId. create copies the captured action and
 * state into a new instance with the same variant, and invoke runs that fresh copy's invokeSuspend
 * with Unit. Variants 0 and 1 run the action only while the boolean state is true and then reset
 * it to false. Any other id runs the action only when the state holds null.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StateChangeWatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 $action;
    public final MutableState $pickVideoTrigger;
    /**
     * Selects the branch in create, invoke and invokeSuspend; copies made by create keep it.
     */
    public final int $clientId;

    public StateChangeWatcher(Function0 function0, MutableState mutableState, Continuation continuation, int i) {
        super(2, continuation);
        this.$clientId = i;
        this.$action = function0;
        this.$pickVideoTrigger = mutableState;
    }

    @Override // app.core.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.$clientId) {
            case 0:
                return new StateChangeWatcher(this.$action, this.$pickVideoTrigger, continuation, 0);
            case 1:
                return new StateChangeWatcher(this.$action, this.$pickVideoTrigger, continuation, 1);
        }
        // Any id other than 0 or 1 becomes 2 here. That still reaches the default branch of
        // invokeSuspend.
        return new StateChangeWatcher(this.$action, this.$pickVideoTrigger, continuation, 2);
    }

    @Override // app.core.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$clientId) {
            case 0:
                return ((StateChangeWatcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((StateChangeWatcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StateChangeWatcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // app.core.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        switch (this.$clientId) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure result, before any state is
                // read.
                ResultKt.throwOnFailure(obj);
                if (((Boolean) this.$pickVideoTrigger.getValue()).booleanValue()) {
                    this.$action.invoke();
                    // Resetting after the action stops the next run from firing again. If the
                    // action throws, the reset is skipped and the flag stays true.
                    this.$pickVideoTrigger.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                if (((Boolean) this.$pickVideoTrigger.getValue()).booleanValue()) {
                    this.$action.invoke();
                    this.$pickVideoTrigger.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                // In this variant the state is read as a nullable RoomAccessInfo, and the action
                // runs only while no value is present.
                if (((RoomAccessInfo) this.$pickVideoTrigger.getValue()) == null) {
                    this.$action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
