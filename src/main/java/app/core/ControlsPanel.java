/*
 * Places an Android View in the composition so that touch gestures on the video reach the player's
 * callbacks. draw wraps the view-interop call in a replace group. Its factory builds one
 * GestureSurface, and its update block copies enabled and the thirteen callbacks into that view's
 * actions array. GestureSurface passes every touch to a GestureDetector, whose listener maps taps,
 * long presses and scrolls to array indexes, while onTouchEvent closes a running swipe on lift or
 * cancel.
 */
package app.core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The player's gesture layer over the video (SettingsPanel): a tap, a double tap on the start or
 * end half, a long press, and swipes: a horizontal one seeks, a vertical one on the start half sets
 * the brightness and on the end half the volume. Each swipe reports its start, its moves (in
 * pixels: x to the end, y down) and its end. Gestures count only while enabled (the host at least
 * started).
 */
public final class ControlsPanel {
    private ControlsPanel() {
    }

    public static void draw(boolean enabled, Function0 onTap, Function0 onDoubleTapStart, Function0 onDoubleTapEnd, Function0 onSeekStart,
            Function0 onSeekEnd, Function1 onSeek, Function0 onBrightnessStart, Function0 onBrightnessEnd, Function1 onBrightness,
            Function0 onVolumeStart, Function0 onVolumeEnd, Function1 onVolume, Function0 onLongPress, Object modifier,
            ComposerState composer, int changed) {
        composer.startReplaceGroup(-1206);
        // A null modifier falls back to the layout package's default modifier. The update block
        // copies the arguments into the view again, so the view acts on the callbacks from the
        // latest update.
        androidx.compose.ui.viewinterop.a_2.b(context -> new GestureSurface((Context) context), modifier == null ? androidx.compose.foundation.layout.d.c : modifier,
                view -> {
                    GestureSurface surface = (GestureSurface) view;
                    surface.enabled = enabled;
                    // Order matters because run and move address callbacks by position: 0 tap, 1
                    // and 2 double taps, 3 to 5 seek, 6 to 8 brightness, 9 to 11 volume, 12 long
                    // press.
                    surface.actions = new Object[]{onTap, onDoubleTapStart, onDoubleTapEnd, onSeekStart, onSeekEnd, onSeek,
                            onBrightnessStart, onBrightnessEnd, onBrightness, onVolumeStart, onVolumeEnd, onVolume, onLongPress};
                    return kotlin.Unit.INSTANCE;
                }, composer, 0, 0);
        composer.endReplaceGroup();
    }

    /** The view that reads the gestures; actions are ControlsPanel.draw's, in its order. */
    public static final class GestureSurface extends View {
        static final int NONE = 0, SEEK = 1, BRIGHTNESS = 2, VOLUME = 3;
        boolean enabled;
        Object[] actions = new Object[13];
        int swipe = NONE;
        private final GestureDetector detector;

        public GestureSurface(Context context) {
            super(context);
            setContentDescription("Player gestures");
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Claiming the down event lets onTouchEvent report it as handled, so the view
                    // keeps receiving the rest of the gesture.
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    run(0);
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    run(onStartHalf(e.getX()) ? 1 : 2);
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    run(12);
                }

                @Override
                public boolean onScroll(MotionEvent down, MotionEvent e, float distanceX, float distanceY) {
                    if (swipe == NONE) {
                        // The first scroll event locks the direction, and equal distances count as
                        // vertical. The side is taken from where the finger went down.
                        if (Math.abs(distanceX) > Math.abs(distanceY)) {
                            swipe = SEEK;
                        } else {
                            swipe = onStartHalf(down != null ? down.getX() : e.getX()) ? BRIGHTNESS : VOLUME;
                        }
                        run(swipe == SEEK ? 3 : swipe == BRIGHTNESS ? 6 : 9);
                    }
                    if (swipe == SEEK) {
                        // distanceX is the last position minus the new one. In left-to-right, a
                        // finger moving 12 px right gives -12, so the seek callback gets 12. In
                        // right-to-left the sign is kept, so moving left toward the end is
                        // positive.
                        move(5, getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? distanceX : -distanceX);
                    } else {
                        // The same inversion applies to y: moving 8 px down gives distanceY -8 and
                        // the callback 8.
                        move(swipe == BRIGHTNESS ? 8 : 11, -distanceY);
                    }
                    return true;
                }
            });
        }

        boolean onStartHalf(float x) {
            // Example: with width 1080, x 300 is left of 540, so it falls in the start half in
            // left-to-right and in the end half in right-to-left.
            boolean left = x < getWidth() / 2f;
            return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? !left : left;
        }

        void run(int index) {
            if (enabled && actions[index] != null) {
                ((Function0) actions[index]).invoke();
            }
        }

        void move(int index, float delta) {
            if (enabled && actions[index] != null) {
                ((Function1) actions[index]).invoke(delta);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean handled = detector.onTouchEvent(event);
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && swipe != NONE) {
                int ended = swipe;
                // The swipe is cleared before its end callback runs, so the next gesture starts
                // unlocked.
                swipe = NONE;
                run(ended == SEEK ? 4 : ended == BRIGHTNESS ? 7 : 10);
            }
            return handled || super.onTouchEvent(event);
        }
    }
}
