package app.core;

// Stand-in for Compose foundation's Spacer under the name Spacers; see SpacerComposables.
public final class Spacers {
    public static void spacer(ComposerState composer, Object modifier) {
        SpacerComposables.spacer(composer, modifier);
    }

    private Spacers() {
    }
}
