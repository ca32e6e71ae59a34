package app.core;

/**
 * The app theme's text styles as the rooms debug screen reads them. The theme's values are not in
 * the code, so both are the default style (aa4.d); the views set text plainly.
 */
public final class AppTypography {
    public static aa4 headline(ComposerState composer) {
        return aa4.d;
    }

    public static aa4 body(ComposerState composer) {
        return aa4.d;
    }

    private AppTypography() {
    }
}
