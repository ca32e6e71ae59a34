package app.core;

// Stand-in for Compose foundation's Spacer (and an empty painter for placeholder icons) under the
// name SpacerComposables; see MaterialViews.
public final class SpacerComposables {
    private static final Object EMPTY_PAINTER = new Object();

    public static void Spacer(ComposerState composer, Object modifier) {
        MaterialViews.spacer(modifier, composer);
    }

    public static void spacer(ComposerState composer, Object modifier) {
        MaterialViews.spacer(modifier, composer);
    }

    public static Object iconPainter() {
        return EMPTY_PAINTER;
    }

    private SpacerComposables() {
    }
}
