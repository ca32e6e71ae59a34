package app.core;

// Stand-in for Compose UI's materializeModifier under the obfuscated holder y63; see
// ModifierMaterializer.
public final class y63 {
    public static ModifierList C(ComposerState composer, Object modifier) {
        return ModifierMaterializer.materialize(composer, modifier);
    }

    private y63() {
    }
}
