package app.core;

// Stand-in for Compose runtime's Updater.set under the name RuntimeSupport; see NodeSetters.
public final class RuntimeSupport {
    private RuntimeSupport() {
    }

    public static void applySetter(ComposerState composer, Object setter, Object value) {
        NodeSetters.set(composer, setter, value);
    }
}
