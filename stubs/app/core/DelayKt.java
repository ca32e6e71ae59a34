package app.core;

// Stand-in for Compose UI's ComposedModifierKt.materializeModifier under the holder the settings
// rows call; see ModifierMaterializer.
public final class DelayKt {
    public static ModifierList materializeModifier(ComposerState composer, Object modifier) {
        return ModifierMaterializer.materialize(composer, modifier);
    }

    private DelayKt() {
    }
}
