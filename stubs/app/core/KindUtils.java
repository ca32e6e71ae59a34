package app.core;

// Stand-in for Compose runtime's Updater.set under the name KindUtils; see NodeSetters.
public final class KindUtils {
    public static void updateNode(ComposerState composer, Object setter, Object value) {
        NodeSetters.set(composer, setter, value);
    }

    private KindUtils() {
    }
}
