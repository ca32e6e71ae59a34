package app.core;

import android.media.AudioManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Player screen callbacks. Kind 17 is the gate DataBridgeController checks before it syncs
 * devices: whether the player may play (PlayerViewModel.isAllowedToPlay). Kind 16 takes the
 * video's position in seconds into the player's state, unless the user is scrubbing. Kind 18 hears
 * audio focus changes: losing focus, for good or for a while, stops playback.
 */
public final class PanelSlotHandler implements Function0, Function1 {
    public final PlayerViewModel viewModel;
    public final int kind;

    public PanelSlotHandler(PlayerViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.viewModel.isAllowedToPlay();
    }

    @Override
    public final Object invoke(Object value) {
        PlayerViewModel model = this.viewModel;
        if (this.kind == 16) {
            if (!(Boolean) model.isScrubbing.getValue()) {
                model.positionSeconds.setValue(((Number) value).doubleValue());
            }
        } else {
            int change = ((Number) value).intValue();
            if ((change == AudioManager.AUDIOFOCUS_LOSS || change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
                    && (Boolean) model.isPlaying.getValue()) {
                model.stop();
            }
        }
        return Unit.INSTANCE;
    }
}
