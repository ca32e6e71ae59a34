/*
 * Coroutine body that decides whether the player may play and applies the outcome to the view
 * model. On first entry it uses the model's own permission check, and when that fails it asks
 * EntitlementManager.isAuthorized, suspending if needed and resuming through label 1. Either way
 * it then clears isForeground. After that it either locks and stops a playing player or unlocks
 * and starts a stopped one.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Starts playback once the pass allows it. Without a cached pass or a grant for this media, the
 * backend is asked to authorize (EntitlementManager.isAuthorized). Refused, the player is locked
 * and stays stopped; allowed, it is unlocked and plays.
 */
public final class StartPlaybackTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerViewModel viewModel;
    public int label;

    public StartPlaybackTask(PlayerViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StartPlaybackTask(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StartPlaybackTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        PlayerViewModel model = this.viewModel;
        boolean allowed;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // A local grant skips the backend call entirely.
                if (model.isAllowedToPlay()) {
                    allowed = true;
                    break;
                }
                // Set before the call so that, if it suspends, the resumption enters case 1 with
                // the answer as result.
                this.label = 1;
                Object authorized = EntitlementManager.INSTANCE.isAuthorized(this);
                if (authorized == suspended) {
                    return suspended;
                }
                // The call answered without suspending, so its value is used at once.
                allowed = (Boolean) authorized;
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                allowed = (Boolean) result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        model.isForeground = false;
        // Refused while isPlaying is true locks and stops; refused while already stopped only sets
        // the lock.
        if (!allowed) {
            model.isLocked.setValue(Boolean.TRUE);
            if ((Boolean) model.isPlaying.getValue()) {
                model.stop();
            }
            return Unit.INSTANCE;
        }
        model.isLocked.setValue(Boolean.FALSE);
        // togglePlay is reached only when isPlaying is false, so an already playing player is left
        // as it is.
        if (!(Boolean) model.isPlaying.getValue()) {
            model.togglePlay();
        }
        return Unit.INSTANCE;
    }
}
