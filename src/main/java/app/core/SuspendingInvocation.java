/*
 * Continuation frame for TokenStore2.h. When a suspended step completes, invokeSuspend stores the
 * delivered result and calls h again with this object. Its public fields stay available for h to
 * read and change between calls.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendingInvocation extends ContinuationImpl {
    public final TokenStore2 owner;
    public Function1 callback;
    public Object result;
    public Mutex collector;
    public int bitState;
    public int label;

    public SuspendingInvocation(TokenStore2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of bitState, then re-enters owner.h with this continuation as its
        // state.
        this.bitState |= 0x80000000;
        return this.owner.h(null, this);
    }
}
