package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The update ScopedCallback's kind 1 launches with an entry (ActionState) and a flag. Its body is
 * not in the app's sources, so running it throws.
 */
public final class StateUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActionState value;
    public final boolean flag;
    public final int kind;

    public StateUpdateLambda(ActionState value, boolean flag, Continuation continuation, int kind) {
        super(2, continuation);
        this.value = value;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateUpdateLambda(value, flag, continuation, kind);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateUpdateLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        throw new UnsupportedOperationException("StateUpdateLambda " + kind + " is not in the app's sources");
    }
}
