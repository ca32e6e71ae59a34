package app.core;

// Stand-in for Compose runtime's Updater.set under the name RuntimeHelpers; see NodeSetters.
public final class RuntimeHelpers {
    public static void set(ComposerState composer, Object setter, Object value) {
        NodeSetters.set(composer, setter, value);
    }

    private RuntimeHelpers() {
    }
}
