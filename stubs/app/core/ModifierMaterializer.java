package app.core;

// Stand-in for Compose UI's ComposedModifierKt.materializeModifier: resolves composed modifiers
// before a node takes them. No modifier of this stand-in is composed, so it answers the chain as
// a ModifierList.
public final class ModifierMaterializer {
    public static ModifierList materialize(ComposerState composer, Object modifier) {
        return ModifierList.of(modifier);
    }

    private ModifierMaterializer() {
    }
}
