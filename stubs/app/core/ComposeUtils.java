package app.core;

// Stand-in for Compose runtime's Updater.set under the name ComposeUtils; see NodeSetters.
public final class ComposeUtils {
    public static void set(ComposerState composer, Object setter, Object value) {
        NodeSetters.set(composer, setter, value);
    }

    /** statusBarsPadding(): insets are not applied by the stand-in's views. */
    public static ModifierList statusBarsPadding(Object modifier) {
        return ModifierList.of(modifier);
    }

    /** navigationBarsPadding(): insets are not applied by the stand-in's views. */
    public static ModifierList navigationBarsPadding(Object modifier) {
        return ModifierList.of(modifier);
    }

    /** imePadding(): insets are not applied by the stand-in's views. */
    public static ModifierList imePadding(Object modifier) {
        return ModifierList.of(modifier);
    }

    private ComposeUtils() {
    }
}
