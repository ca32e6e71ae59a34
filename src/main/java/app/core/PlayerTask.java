/*
 * Runs a player-screen timer as a hand-written coroutine state machine. A launch goes through
 * invoke, which builds a fresh copy with create and then starts invokeSuspend. invokeSuspend waits
 * out one delay, then writes to the shared PlayerViewModel state: the controls-visible flag for
 * kind 2, or the seek flags and tap count for every other kind.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * Timed player screen jobs. Kind 2 hides the controls once playback has run for a while without a
 * touch; kind 5 ends a seek gesture: the seek indicators go off and the tap count starts again.
 */
public final class PlayerTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Kind 2 waits 3000 ms; every other kind waits 800 ms.
     */
    public static final long CONTROLS_TIMEOUT_MS = 3000L;
    public static final long SEEK_INDICATOR_MS = 800L;

    public final PlayerViewModel viewModel;
    public final int kind;
    /**
     * Resume point: 0 before the delay, 1 after it; any other value means the task was resumed
     * without being invoked.
     */
    public int label;

    public PlayerTask(PlayerViewModel viewModel, Continuation continuation, int kind) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets a new instance, so label starts again at 0 and the delay is not
        // skipped.
        return new PlayerTask(this.viewModel, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PlayerTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        PlayerViewModel model = this.viewModel;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                // label is set to 1 before suspending, so the resume goes to case 1 and does not
                // delay a second time.
                if (DelayKt.delay(this.kind == 2 ? CONTROLS_TIMEOUT_MS : SEEK_INDICATOR_MS, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (this.kind == 2) {
            // Paused playback keeps its controls shown.
            if ((Boolean) model.isPlaying.getValue()) {
                model.isControlsVisible.setValue(Boolean.FALSE);
            }
        } else {
            // For kind 5 and any other non-2 kind, both seek directions and the tap count are
            // cleared together, so the next double tap starts a count from zero.
            model.isSeekingForward.setValue(Boolean.FALSE);
            model.isSeekingBackward.setValue(Boolean.FALSE);
            model.seekCount.setValue(0);
        }
        return Unit.INSTANCE;
    }
}
