/*
 * A continuation frame for Transitions.animateValue. On resumption, invokeSuspend stores the
 * incoming result, sets the high bit of label, and calls animateValue again with this frame as its
 * continuation.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

public final class SuspendWrapper extends ContinuationImpl {

    public Ref.ObjectRef state;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(
            Object result
    ) {
        this.result = result;
        // Flag the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return Transitions.animateValue(null, 0.0F, null, this);
    }

    public SuspendWrapper(Continuation continuation) {
        super(continuation);
    }
}
