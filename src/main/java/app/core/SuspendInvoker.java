package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendInvoker extends ContinuationImpl {
    public Object result;
    public int state;
    public final DeviceRepository owner;
    public String label;
    public boolean started;

    public SuspendInvoker(final DeviceRepository owner, final Continuation continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    /**
     * Setting the sign bit of state marks a resumed call, following the coroutine convention, so
     * setAutoConnect continues from its saved label.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.setAutoConnect(null, false, this);
    }
}
