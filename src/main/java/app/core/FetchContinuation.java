package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation
extends ContinuationImpl {
    public TransferSource source;
    public TransferTarget target;
    public DelegateHandle delegate;
    public ValueRef valueRef;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FetchOperations.fetch(null, null, 0L, null, this);
    }

    public FetchContinuation(Completion completion) {
        super(completion);
    }
}
