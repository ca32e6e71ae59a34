package app.core;

// Stand-in for Compose runtime's Updater.set under the name ComposeInternals; see NodeSetters.
public final class ComposeInternals {
    public static void updateNode(ComposerState composer, Object setter, Object value) {
        NodeSetters.set(composer, setter, value);
    }

    /** windowInsetsPadding of the system bars (outer): insets are not applied by the stand-in's views. */
    public static ModifierList withOuterPadding(Object modifier) {
        return ModifierList.of(modifier);
    }

    /** windowInsetsPadding of the display cutout (inner): insets are not applied by the stand-in's views. */
    public static ModifierList withInnerPadding(Object modifier) {
        return ModifierList.of(modifier);
    }

    private ComposeInternals() {
    }
}
