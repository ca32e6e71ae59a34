package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCall extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeviceRepository body;

    public SuspendCall(DeviceRepository repository, Continuation completion) {
        super(completion);
        this.body = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label lets getDeviceIds recognise this continuation as being
        // resumed rather than called afresh.
        this.label |= Integer.MIN_VALUE;
        return this.body.getDeviceIds(this);
    }
}
