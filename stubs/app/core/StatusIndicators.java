package app.core;

// Stand-in for Compose material's CircularProgressIndicator under the name StatusIndicators; see
// MaterialViews.
public final class StatusIndicators {
    private StatusIndicators() {
    }

    public static void progress(Object modifier, boolean flag, Object style, ComposerState composer, int changed, int defaults) {
        MaterialViews.progress(modifier, composer);
    }
}
