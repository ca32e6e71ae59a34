package app.core;

// Stand-in for Compose foundation's Spacer under the obfuscated holder r33; see SpacerComposables.
public final class r33 {
    public static void a(ComposerState composer, Object modifier) {
        SpacerComposables.Spacer(composer, modifier);
    }

    private r33() {
    }
}
