package app.core;

// Stand-in for Compose runtime's Updater.set under the name KindSupport; see NodeSetters.
public final class KindSupport {
    public static void update(ComposerState composer, Object setter, Object value) {
        NodeSetters.set(composer, setter, value);
    }

    private KindSupport() {
    }
}
