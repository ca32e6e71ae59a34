package app.core;

// Stand-in for Compose UI's materializeModifier under the name ModifierSupport; see
// ModifierMaterializer.
public final class ModifierSupport {
    private ModifierSupport() {
    }

    public static ModifierList materialize(ComposerState composer, Object modifier) {
        return ModifierMaterializer.materialize(composer, modifier);
    }

    /** windowInsetsPadding(insets): the insets element after the modifier. */
    public static ModifierList withInsets(Object modifier, InsetsHandler insets) {
        return ModifierList.with(modifier, insets);
    }
}
