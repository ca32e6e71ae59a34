/*
 * One Function1 class serves five player gestures, chosen by type. Type 0 sets music volume and
 * any type not listed sets window brightness, both from a vertical drag delta, and type 3 moves
 * the playback position from a horizontal delta. Types 1 and 2 start scrubbing and update its
 * target. Each branch reads and writes PlayerViewModel state flows, does nothing when its gesture
 * flag is off, and returns Unit.
 */
package app.core;

import android.app.Activity;
import android.media.AudioManager;
import android.view.WindowManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SwipeAdjuster implements Function1 {
    public final int type;
    public final PlayerViewModel viewModel;

    public SwipeAdjuster(final PlayerViewModel viewModel, final int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object o) {
        final int type = this.type;
        final Unit unit = Unit.INSTANCE;
        final PlayerViewModel viewModel = this.viewModel;
        switch (type) {
            case 0: {
                // vertical swipe changes the music stream volume
                final float delta = (Float) o;
                if ((Boolean) viewModel.volumeGestureEnabled.getValue()) {
                    // The delta is negated, scaled, and clamped to 0..1, then mapped to a stream
                    // index by truncating slots * volume; for example, 15 slots at volume 0.5 give
                    // index 7.
                    final float change = -delta * viewModel.gestureConfig.verticalFactor;
                    final MessengerIpcClient controller = viewModel.mediaSource;
                    if (controller != null) {
                        final MutableStateFlow volumeState = (MutableStateFlow) controller.executor;
                        final float volume = RangesKt.coerceIn(
                                RangesKt.coerceIn(((Number) volumeState.getValue()).floatValue() + change, 0.0F, 1.0F),
                                0.0F, 1.0F);
                        final int index = (int) (controller.slots * volume);
                        ((AudioManager) controller.state).setStreamVolume(3, index, 0);
                        // The flow keeps the unrounded fraction, so small deltas add up even when
                        // the integer index has not changed yet.
                        volumeState.setValue(volume);
                    }
                }
                return unit;
            }
            case 1: {
                final Double target = (Double) o;
                final MutableStateFlow seeking = viewModel.isScrubbing;
                final Boolean b = Boolean.TRUE;
                // isScrubbing is raised before progress is written so that type 2 calls accept
                // targets from now on; the playback job is then cancelled.
                seeking.setValue(b);
                final MutableStateFlow seekTarget = viewModel.progress;
                seekTarget.setValue(target);
                viewModel.cancelPlaybackJob();
                return unit;
            }
            case 2: {
                final Double target = (Double) o;
                // Updates progress only while scrubbing is active, so a move that arrives after
                // scrubbing has ended changes nothing.
                if ((Boolean) viewModel.isScrubbing.getValue()) {
                    final MutableStateFlow seekTarget = viewModel.progress;
                    seekTarget.setValue(target);
                }
                return unit;
            }
            case 3: {
                // horizontal swipe moves the position within the duration
                final float delta = (Float) o;
                final MutableStateFlow position = viewModel.positionSeconds;
                if ((Boolean) viewModel.seekGestureEnabled.getValue()) {
                    // The new position is clamped to 0 through the current duration; for example,
                    // position 5 with delta -10 and factor 1 gives 0.
                    final float change = delta * viewModel.gestureConfig.horizontalFactor;
                    position.setValue(
                            RangesKt.coerceIn(((Number) position.getValue()).doubleValue() + change, 0.0,
                                    ((Number) viewModel.durationSeconds.getValue()).doubleValue()));
                }
                return unit;
            }
            default: {
                // vertical swipe changes the window brightness
                final float delta = (Float) o;
                if ((Boolean) viewModel.brightnessGestureEnabled.getValue()) {
                    final float change = -delta * viewModel.gestureConfig.verticalFactor;
                    final BrightnessControl controller = viewModel.screenBrightnessController;
                    if (controller != null) {
                        final MutableStateFlow brightnessState = (MutableStateFlow) controller.brightnessFlow;
                        // Brightness is clamped to 0.01..1 instead of 0..1; for example, 0.05
                        // minus a change of 0.1 gives 0.01. The value is written to the window
                        // attributes first and then mirrored in the flow.
                        final float brightness = RangesKt.coerceIn(
                                RangesKt.coerceIn(((Number) brightnessState.getValue()).floatValue() + change, 0.01F, 1.0F),
                                0.01F, 1.0F);
                        final Activity activity = (Activity) controller.activity;
                        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                        attributes.screenBrightness = brightness;
                        activity.getWindow().setAttributes(attributes);
                        brightnessState.setValue(brightness);
                    }
                }
                return unit;
            }
        }
    }
}
