package app.core;

import kotlin.Unit;

/**
 * The stroke indicator on the player's start side (SettingsPanel): while shown it tells the level
 * it was given.
 */
public final class SideIndicator {
    private SideIndicator() {
    }

    public static void draw(int level, boolean controlsShown, PanelStyle style, boolean shown, Object modifier, ComposerState composer, int changed) {
        composer.startReplaceGroup(-520665471);
        if (shown) {
            ViewNodes.layout(composer, AxisPolicy.column(null, Alignment.CENTER), modifier, (c, flags) -> {
                MaterialViews.icon(null, "Stroke level", null, c);
                MaterialViews.text(String.valueOf(level), null, c);
                return Unit.INSTANCE;
            });
        }
        composer.endReplaceGroup();
    }
}
