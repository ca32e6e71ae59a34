package app.core;

// Stand-in for Compose material's Icon under the name IconComposables; see MaterialViews.
public final class IconComposables {
    /** Icon(imageVector or painter, contentDescription, modifier, tint, composer, changed, defaults). */
    public static void Icon(Object icon, String contentDescription, Object modifier, long tint, ComposerState composer, int changed, int defaults) {
        MaterialViews.icon(icon, contentDescription, modifier, composer);
    }

    public static void icon(Object icon, String contentDescription, Object modifier, long tint, ComposerState composer, int changed, int defaults) {
        MaterialViews.icon(icon, contentDescription, modifier, composer);
    }

    private IconComposables() {
    }
}
