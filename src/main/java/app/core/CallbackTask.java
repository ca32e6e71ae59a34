package app.core;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A callback run in a coroutine scope (ActionTask case 8, kind 3): the callback is invoked once
 * the coroutine starts. The context is kept for the kinds that need one.
 */
public final class CallbackTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Function0 callback;
    public final int kind;

    public CallbackTask(Context context, Function0 callback, Continuation continuation, int kind) {
        super(2, continuation);
        this.context = context;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CallbackTask(this.context, this.callback, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CallbackTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
