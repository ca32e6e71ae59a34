package app.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;

/**
 * The stroke indicator on the player's start side (SettingsPanel), centred along it: while shown,
 * the strip the user strokes along (StrokePad) and under it the level it was given, unless that
 * is the bridge's "no level".
 */
public final class SideIndicator {
    /** The bridge's level when none is set (DataBridgeController): no level to tell. */
    static final int NO_LEVEL = 101;
    /** The strip's size in dp. */
    static final float PAD_WIDTH = 48f, PAD_HEIGHT = 140f;

    private SideIndicator() {
    }

    public static void draw(int level, boolean controlsShown, PanelStyle style, boolean shown, Object modifier, ComposerState composer, int changed) {
        composer.startReplaceGroup(-520665471);
        if (shown) {
            ViewNodes.layout(composer, AxisPolicy.column(new SpacedArrangement(0f, false, Alignment.CENTER), Alignment.CENTER),
                    androidx.compose.foundation.layout.d.b(modifier, 1f), (c, flags) -> {
                androidx.compose.ui.viewinterop.a_2.b(context -> new StrokePad((Context) context),
                        androidx.compose.foundation.layout.d.j(null, PAD_WIDTH, PAD_HEIGHT), null, c, 0, 0);
                if (level != NO_LEVEL) {
                    MaterialViews.text(String.valueOf(level), null, c);
                }
                return Unit.INSTANCE;
            });
        }
        composer.endReplaceGroup();
    }

    /**
     * A touch on the strip is a stroke move at the level of its height (100 at the top, 0 at the
     * bottom) with the touch's place and pressure; the bridge takes each (SuspendTask 3), and
     * records it while a recording runs.
     */
    public static final class StrokePad extends View {
        public StrokePad(Context context) {
            super(context);
            setContentDescription("Stroke level");
            setBackgroundColor(0xFF90A4AE);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float share = Math.max(0f, Math.min(1f, event.getY() / Math.max(1, getHeight())));
            StrokeEvent stroke = new StrokeMoveEvent(Math.round(100f * (1f - share)), event.getX(), event.getY(), event.getPressure());
            new SuspendTask(3, null, DataBridgeController.Companion.getInstance(getContext())).invoke(stroke, null);
            return true;
        }
    }
}
