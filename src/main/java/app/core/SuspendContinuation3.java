package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation3 extends ContinuationImpl {
    public SuspendContinuation3(uk0 continuation, LayoutNodeContext coroutineContext) {
        super(continuation, coroutineContext);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result is checked first and then returned unchanged.
        ResultsKt.checkSuccess(result);
        return result;
    }
}
