package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.DelayKt;

/**
 * Stands in for the class whose suspending delay DelayContinuation resumes (named nowhere else).
 * delay waits the given milliseconds with kotlinx's delay, as a compiled suspend function with
 * DelayContinuation as its state: a continuation whose sign bit is set is a resumption.
 */
public class DelayService {

    public Object delay(long delayMillis, Object tag, Continuation completion) {
        DelayContinuation state;
        if (completion instanceof DelayContinuation
                && (((DelayContinuation) completion).state & Integer.MIN_VALUE) != 0) {
            state = (DelayContinuation) completion;
            state.state -= Integer.MIN_VALUE;
        } else {
            state = new DelayContinuation(this, completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (state.state) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                state.owner = this;
                state.delayMillis = delayMillis;
                state.state = 1;
                if (DelayKt.delay(delayMillis, state) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(state.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
