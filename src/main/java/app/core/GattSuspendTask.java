package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * The job that takes over a SyncJobHolder's slot (SuspendTask 2, kind 18): it cancels the job it
 * replaces and waits for it to end, so two runs of the holder's work never overlap, then runs the
 * work and frees the slot if the slot still holds this job.
 */
public final class GattSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Job previous;
    public final SyncJobHolder holder;
    public final int kind;
    public int label;

    public GattSuspendTask(Job previous, SyncJobHolder holder, Continuation continuation, int kind) {
        super(2, continuation);
        this.previous = previous;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GattSuspendTask(this.previous, this.holder, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GattSuspendTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            ResultKt.throwOnFailure(obj);
            this.label = 1;
            if (this.previous != null && JobKt.cancelAndJoin(this.previous, this) == suspended) {
                return suspended;
            }
        } else if (this.label == 1 || this.label == 2) {
            ResultKt.throwOnFailure(obj);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (this.label == 1) {
            this.label = 2;
            if (this.holder.work.invoke(this) == suspended) {
                return suspended;
            }
        }
        this.holder.jobRef.compareAndSet(JobKt.getJob(getContext()), null);
        return Unit.INSTANCE;
    }
}
