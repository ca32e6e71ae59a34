package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose material's Button under the name Buttons; see MaterialViews.
public final class Buttons {
    /** Button(onClick, modifier, enabled, shape, colors, elevation, content, composer, changed, defaults). */
    public static void button(Function0<?> onClick, Object modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object content, ComposerState composer, int changed, int defaults) {
        MaterialViews.button(onClick, modifier, (defaults & 4) != 0 || enabled, content, composer);
    }

    private Buttons() {
    }
}
