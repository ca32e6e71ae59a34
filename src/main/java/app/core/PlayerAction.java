package app.core;

import android.media.AudioManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Player screen callbacks on the PlayerViewModel. The controls sheet (SettingsPanel) hands kinds 1
 * to 14 to its gesture layer (ControlsPanel) and its sheet (SettingsSheet):
 * - a tap on the video (7) shows the controls, or hides them when they show; a double tap on the
 *   start or end side (9, 10) seeks backward or forward; a long press (3) plays or pauses (a web
 *   video only once the pass allows it);
 * - a seek swipe starts (11): video positions are not taken in while it runs; it ends (12): the
 *   video is sent to the position the swipe reached; volume (1, 2) and brightness (13, 14) swipes
 *   keep the controls up while they run and restart their hide timer when they end;
 * - the sheet's play button (4) plays or pauses; its seek bar, once let go (5), sends the video to
 *   the position it was dragged to; its back and forward buttons (6, 8) seek.
 * Kind 17 is the gate DataBridgeController checks before it syncs devices: whether the player may
 * play (PlayerViewModel.isAllowedToPlay). Kind 16 takes the video's position in seconds into the
 * player's state, unless the user is scrubbing. Kind 18 hears audio focus changes: losing focus,
 * for good or for a while, stops playback.
 */
public final class PlayerAction implements Function0, Function1 {
    public final PlayerViewModel viewModel;
    public final int kind;

    public PlayerAction(PlayerViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        PlayerViewModel model = this.viewModel;
        switch (this.kind) {
            case 1:
            case 13:
                model.cancelPlaybackJob();
                break;
            case 2:
            case 14:
                model.resumePlayback();
                break;
            case 3:
            case 4:
                // A web video starts through the pass check (StartPlaybackTask), as the screen's
                // own play request does; pausing, and playing a local file, need none.
                if (!(Boolean) model.isPlaying.getValue() && model.isVisible) {
                    model.isForeground = true;
                    model.startPlayback();
                } else {
                    model.togglePlay();
                }
                break;
            case 5:
                if ((Boolean) model.isScrubbing.getValue()) {
                    model.isScrubbing.setValue(Boolean.FALSE);
                    model.setPositionSeconds(((Number) model.progress.getValue()).doubleValue());
                    model.resumePlayback();
                }
                break;
            case 6:
            case 9:
                model.seekBackward();
                break;
            case 7:
                if ((Boolean) model.isControlsVisible.getValue()) {
                    model.isControlsVisible.setValue(Boolean.FALSE);
                } else {
                    model.resumePlayback();
                }
                break;
            case 8:
            case 10:
                model.seekForward();
                break;
            case 11:
                model.isScrubbing.setValue(Boolean.TRUE);
                model.cancelPlaybackJob();
                break;
            case 12:
                model.isScrubbing.setValue(Boolean.FALSE);
                model.setPositionSeconds(((Number) model.positionSeconds.getValue()).doubleValue());
                model.resumePlayback();
                break;
            default:
                return model.isAllowedToPlay();
        }
        return Unit.INSTANCE;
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
