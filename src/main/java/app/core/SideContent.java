package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The side hints (SettingsPanel) while a vertical swipe runs: kind 0 on the end side the volume,
 * kind 1 on the start side the brightness, each as a percentage of the level (0 to 1) it shows.
 */
public final class SideContent implements Function3 {
    public final PanelStyle style;
    public final StateValue level;
    public final int kind;

    public SideContent(PanelStyle style, StateValue level, int kind) {
        this.style = style;
        this.level = level;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object c, Object changed) {
        ComposerState composer = (ComposerState) c;
        int percent = Math.round(((Number) this.level.getValue()).floatValue() * 100f);
        MaterialViews.text((this.kind == 0 ? "Volume " : "Brightness ") + percent + "%", null, composer);
        return Unit.INSTANCE;
    }
}
