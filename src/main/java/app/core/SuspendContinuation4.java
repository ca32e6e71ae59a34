/*
 * Continuation for owner.flingToSettle. It keeps the call's locals and label between suspensions
 * and, when resumed, re-enters that method with itself.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * SuspendContinuation4
 * flingToSettle 挂起调用的续体
 */
public final class SuspendContinuation4 extends ContinuationImpl {
    public final ScrollDragController owner;
    
    public SuspendContinuation4(ScrollDragController owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    
    public LongHolder continuation;
    public Object result;
    public int label;
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the high bit of label marks the re-entry as a resumption.
        this.label |= 0x80000000;
        return owner.flingToSettle(0L, this);
    }
}
