package app.core;

// Stand-in for Compose material's CircularProgressIndicator under the name ProgressIndicators;
// see MaterialViews.
public final class ProgressIndicators {
    private ProgressIndicators() {
    }

    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults). */
    public static void circularProgress(Object modifier, long color, float strokeWidth, long trackColor, int strokeCap,
            ComposerState composer, int changed, int defaults) {
        // Drops color, stroke width, track color and cap, which Compose material's indicator draws
        // with.
        MaterialViews.progress(modifier, composer);
    }

    public static void circular(Object modifier, long color, float strokeWidth, long trackColor, int strokeCap,
            ComposerState composer, int changed, int defaults) {
        MaterialViews.progress(modifier, composer);
    }

    public static void Circular(Object modifier, long color, float strokeWidth, long trackColor, int strokeCap,
            ComposerState composer, int changed, int defaults) {
        MaterialViews.progress(modifier, composer);
    }
}
