package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The double-tap seek hints of the player (SettingsPanel): forward on the end side, backward on the start side. */
public final class PanelLambdas {
    public static final Function3 endHint = hint("Seek forward");
    public static final Function3 startHint = hint("Seek backward");

    private PanelLambdas() {
    }

    private static Function3 hint(String description) {
        return (scope, c, changed) -> {
            MaterialViews.icon(null, description, null, (ComposerState) c);
            return Unit.INSTANCE;
        };
    }
}
