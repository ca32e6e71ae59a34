package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for setSyncEnabled; it keeps the result and state across suspensions.
 */
public final class RetryContinuation extends ContinuationImpl {
    public final DeviceRepository owner;
    public Object result;
    public int state;
    public boolean flag;
    public String key;

    public RetryContinuation(DeviceRepository deviceRepository, Continuation continuation) {
        super(continuation);
        this.owner = deviceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption.
        this.state |= Integer.MIN_VALUE;
        // Re-enters setSyncEnabled with this continuation. null and false are passed on every resume.
        return this.owner.setSyncEnabled(null, false, this);
    }
}
