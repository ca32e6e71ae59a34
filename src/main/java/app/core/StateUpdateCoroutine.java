/*
 * One suspend-lambda class that covers three reactions of a PlayerViewModel to a MutableState,
 * chosen by kind. Kind 0 stops or starts playback from a Boolean state, kind 1 copies a Boolean
 * into isPlaying and may start playback, and any other kind copies a positive number into
 * durationSeconds. create makes a fresh instance of the same kind, and invoke runs that instance's
 * body once. Each branch of invokeSuspend returns Unit without suspending, so it finishes within a
 * single call.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class StateUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerViewModel body;
    public final MutableState flow;
    /**
     * 0 and 1 select their own branches; any other value acts as the duration case.
     */
    public final int kind;

    public StateUpdateCoroutine(PlayerViewModel viewModel, MutableState flow, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.body = viewModel;
        this.flow = flow;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        int i = this.kind;
        PlayerViewModel viewModel = this.body;
        MutableState flow = this.flow;
        // The new instance keeps this kind, view model and state, so it repeats the same work.
        switch (i) {
            case 0:
                return new StateUpdateCoroutine(viewModel, flow, continuation, 0);
            case 1:
                return new StateUpdateCoroutine(viewModel, flow, continuation, 1);
            default:
                return new StateUpdateCoroutine(viewModel, flow, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        int i = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        StateUpdateCoroutine coroutine = (StateUpdateCoroutine) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // All three branches do the same thing: the result of invokeSuspend is discarded and Unit
        // is returned.
        switch (i) {
            case 0:
                coroutine.invokeSuspend(unit);
                return unit;
            case 1:
                coroutine.invokeSuspend(unit);
                return unit;
            default:
                coroutine.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PlayerViewModel viewModel = this.body;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Rethrows when the coroutine was resumed with a failure.
                ResultKt.throwOnFailure(obj);
                MutableState state = this.flow;
                // If the state is true and the view model is visible, first play is marked done,
                // any load job is cancelled and the player is stopped; if it is false, playback
                // starts only when the cached entitlement is active. If it is true but the view
                // model is not visible, nothing happens.
                if (((Boolean) state.getValue()).booleanValue()) {
                    if (viewModel.isVisible) {
                        viewModel.isFirstPlay = false;
                        Job job = viewModel.loadJob;
                        if (job != null) {
                            job.cancel(null);
                        }
                        DataBridgeController dataBridgeController = viewModel.player;
                        if (dataBridgeController != null) {
                            dataBridgeController.stop();
                        }
                    }
                } else if (EntitlementManager.isCachedActive()) {
                    viewModel.startPlayback();
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                MutableState playingState = this.flow;
                Boolean bool = (Boolean) playingState.getValue();
                // isPlaying takes the new value before any start, whatever that value is.
                viewModel.isPlaying.setValue(bool);
                if (bool.booleanValue()) {
                    // Playback starts unless a start is already pending and playing is allowed.
                    // isForeground (the start pending) is set before startPlayback runs.
                    if (!viewModel.isForeground || !viewModel.isAllowedToPlay()) {
                        viewModel.isForeground = true;
                        viewModel.startPlayback();
                    }
                }
                break;
            default:
                ResultKt.throwOnFailure(obj);
                // Zero and negative values are skipped, so a duration already set is kept; the
                // state is read twice and stored as a Double.
                if (((Number) this.flow.getValue()).doubleValue() > 0.0d) {
                    viewModel.durationSeconds.setValue(Double.valueOf(((Number) this.flow.getValue()).doubleValue()));
                }
                break;
        }
        return unit;
    }
}
