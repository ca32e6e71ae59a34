/*
 * Removes one saved device as a two-state coroutine. invoke makes a fresh copy bound to the
 * caller's continuation and runs it. invokeSuspend then either finishes at once or suspends inside
 * the repository call and resumes later to finish.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The device manager's background work on one device. Kind 2 (ActionTask's device deletion): the
 * deleted device's entry is dropped from the saved devices (DeviceRepository).
 */
public final class ManagerTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BleScanner manager;
    public final String deviceId;
    public final int kind;
    /**
     * The resume point: 0 before the first run and 1 once removeDevice has been called. Any other
     * value is rejected.
     */
    public int label;

    public ManagerTask(BleScanner manager, String deviceId, Continuation continuation, int kind) {
        super(2, continuation);
        this.manager = manager;
        this.deviceId = deviceId;
        this.kind = kind;
    }

    /**
     * Each run gets a new instance with the same manager, device and kind, so one run's label
     * never carries into another.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ManagerTask(this.manager, this.deviceId, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ManagerTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label is set before the call. If removeDevice suspends and later resumes
                // this continuation, the next pass then lands in case 1 and does not call the
                // repository a second time.
                this.label = 1;
                Object removed = this.manager.deviceRepository().removeDevice(this.deviceId, this);
                if (removed == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return removed;
                }
                break;
            case 1:
                // This is the resume after a suspension: a failed removal's exception is rethrown
                // here, and a success ends with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
