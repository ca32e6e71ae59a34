/*
 * Carries FetchOperations.fetch's locals and resume label across suspensions. invokeSuspend
 * records the resumed result, sets the sign bit of label to mark a resumption, and calls fetch
 * again with null arguments so fetch restores its state from this object.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class FetchContinuation
extends ContinuationImpl {
    public TransferSource source;
    public TransferTarget target;
    public DelegateHandle delegate;
    public Ref.ObjectRef valueRef;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FetchOperations.fetch(null, null, 0L, null, this);
    }

    public FetchContinuation(Continuation completion) {
        super(completion);
    }
}
