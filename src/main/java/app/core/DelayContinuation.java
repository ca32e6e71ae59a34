/*
 * Holds the saved locals and the resume value for a suspended call into DelayService.delay, as a
 * Kotlin coroutine continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    public DelayService owner;
    public long delayMillis;
    public Object result;
    public int state;
    public final DelayService service;

    public DelayContinuation(DelayService delayService, Continuation continuationBase) {
        super(continuationBase);
        this.service = delayService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state, then re-enters delay with this object; the 0 and null passed
        // are not the saved fields.
        this.state |= 0x80000000;
        return this.service.delay(0L, null, this);
    }
}
