/*
 * Suspend lambda that reports whether a numeric progress value is above zero. invoke converts its
 * first argument to a float, builds a fresh instance through create that holds the value, and runs
 * invokeSuspend at once. invokeSuspend rethrows a failed result and otherwise returns true only
 * for progress above zero, e.g. 0.5 gives true while 0 or -1 gives false.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ProgressCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public float progress;

    public ProgressCheckCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ProgressCheckCoroutine progressCheckCoroutine = new ProgressCheckCoroutine(2, completion);
        progressCheckCoroutine.progress = ((Number) value).floatValue();
        return progressCheckCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        float floatValue = ((Number) value).floatValue();
        Continuation continuation = (Continuation) completion;
        return ((ProgressCheckCoroutine) create(Float.valueOf(floatValue), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Boolean.valueOf(this.progress > 0.0f);
    }
}
