package app.core;

// Stand-in for Compose material's Text under the name TextComponents; see MaterialViews.
public final class TextComponents {
    private TextComponents() {
    }

    /** Text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, decoration,
     *  lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults). */
    public static void text(String text, Object modifier, long color, long fontSize, Object fontStyle, Object fontWeight,
            long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object style, ComposerState composer, int changed, int changed1, int defaults) {
        MaterialViews.text(text, modifier, composer);
    }
}
