package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose material's IconButton under the name IconButtons; see MaterialViews.
public final class IconButtons {
    /** IconButton(onClick, modifier, enabled, colors, content, composer, changed, defaults). */
    public static void iconButton(Function0<?> onClick, Object modifier, boolean enabled, Object colors, Object content,
            ComposerState composer, int changed, int defaults) {
        MaterialViews.iconButton(onClick, modifier, (defaults & 4) != 0 || enabled, content, composer);
    }

    private IconButtons() {
    }
}
