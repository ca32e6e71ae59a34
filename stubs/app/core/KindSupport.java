package app.core;

// Stand-in for Compose runtime's Updater.set under the name KindSupport; see NodeSetters.
public final class KindSupport {
    public static void update(ComposerState composer, Object setter, Object value) {
        NodeSetters.set(composer, setter, value);
    }

    /** safeDrawingPadding(): the safe-drawing insets element after the modifier. */
    public static ModifierList withSafePadding(Object modifier) {
        return ModifierList.with(modifier, new InsetsHandler(0, null));
    }

    private KindSupport() {
    }
}
