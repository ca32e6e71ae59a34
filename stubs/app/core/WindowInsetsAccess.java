package app.core;

// Stand-in for Compose foundation's WindowInsetsHolder.current() under the name
// WindowInsetsAccess; see ViewCache.
public final class WindowInsetsAccess {
    private WindowInsetsAccess() {
    }

    public static ViewCache current(ComposerState composer) {
        return ViewCache.current(composer);
    }
}
