package app.core;

// Stand-in for Compose material's Icon under the name IconView; see MaterialViews.
public final class IconView {
    public static void draw(Object icon, String contentDescription, Object modifier, long tint, ComposerState composer, int changed, int defaults) {
        MaterialViews.icon(icon, contentDescription, modifier, composer);
    }

    /** Icon(painter, contentDescription, modifier, tint): the same as draw. */
    public static void Icon(Object painter, String contentDescription, Object modifier, long tint, ComposerState composer, int changed) {
        MaterialViews.icon(painter, contentDescription, modifier, composer);
    }

    private IconView() {
    }
}
