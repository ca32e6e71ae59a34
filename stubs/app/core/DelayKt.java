package app.core;

// Stand-in for Compose UI's ComposedModifierKt.materializeModifier under the holder the settings
// rows call; see ModifierMaterializer.
public final class DelayKt {
    public static ModifierList materializeModifier(ComposerState composer, Object modifier) {
        return ModifierMaterializer.materialize(composer, modifier);
    }

    /** Modifier.alpha(alpha): not drawn here, so the chain is kept as it is. */
    public static ModifierList alpha(Object modifier, float alpha) {
        return ModifierList.of(modifier);
    }

        private DelayKt() {
    }
}
