package app.core;

// Stand-in for Compose runtime's Updater.set under the name ViewModelKeyHelper; see NodeSetters.
public final class ViewModelKeyHelper {
    public static void set(ComposerState composer, Object setter, Object value) {
        NodeSetters.set(composer, setter, value);
    }

    private ViewModelKeyHelper() {
    }
}
