/*
 * Runs a ScriptSource's request with a Context inside a coroutine. invoke builds a fresh copy
 * through create, bound to the given continuation, then runs that copy's invokeSuspend, which
 * calls request.
 */
package app.core;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * An AI script request run in a coroutine scope (ActionTask case 6, kind 26): the script source
 * makes its request with the context.
 */
public final class AiRequestTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ScriptSource source;
    public final int kind;

    public AiRequestTask(Context context, ScriptSource source, Continuation continuation, int kind) {
        super(2, continuation);
        this.context = context;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy carries over the context, source and kind and is tied to the supplied
        // continuation.
        return new AiRequestTask(this.context, this.source, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AiRequestTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before the request starts.
        ResultKt.throwOnFailure(result);
        this.source.request(this.context);
        return Unit.INSTANCE;
    }
}
