package app.core;

// Stand-in for Compose runtime's Updater.set under the name ComposeInternals; see NodeSetters.
public final class ComposeInternals {
    public static void updateNode(ComposerState composer, Object setter, Object value) {
        NodeSetters.set(composer, setter, value);
    }

    private ComposeInternals() {
    }
}
