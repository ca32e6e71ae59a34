package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingInvocation extends ContinuationImpl {
    public final TokenStore2 owner;
    public CallbackSource callback;
    public Object result;
    public LockHandle collector;
    public int bitState;
    public int label;

    public SuspendingInvocation(TokenStore2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of bitState, then re-enters owner.collect with this continuation as its
        // state.
        this.bitState |= 0x80000000;
        return this.owner.collect(null, this);
    }
}
