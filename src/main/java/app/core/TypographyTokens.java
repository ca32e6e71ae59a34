package app.core;

/**
 * The app's text styles, each on a Material 3 typography role.
 */
public final class TypographyTokens {
    public static final TypographyTokens INSTANCE = new TypographyTokens();

    private TypographyTokens() {
    }

    /** Screen headline (the sign-in header's app name). */
    public static TextStyleValue headlineStyle(ComposerState composer) {
        return new TextStyle("headlineMedium");
    }

    /** Titles of sheets and expanded cards. */
    public static TextStyleValue titleStyle(ComposerState composer) {
        return new TextStyle("titleLarge");
    }

    /** Title of a list item (a session, a device). */
    public static TextStyleValue itemTitleStyle(ComposerState composer) {
        return new TextStyle("titleMedium");
    }

    public static TextStyleValue bodyStyle(ComposerState composer) {
        return new TextStyle("bodyMedium");
    }

    /** Labels of buttons and rows. */
    public static TextStyleValue labelStyle(ComposerState composer) {
        return new TextStyle("labelLarge");
    }

    /** Hints and secondary lines. */
    public static TextStyleValue captionStyle(ComposerState composer) {
        return new TextStyle("bodySmall");
    }

    /** Small status figures (battery, connection). */
    public static TextStyleValue statusStyle(ComposerState composer) {
        return new TextStyle("labelSmall");
    }

    /** The body style in the given colour with a line-height factor and line-height style (the
     *  sign-in header's subtitle). The stand-in style keeps only its typography role. */
    public static TextStyleValue adjusted(TypographyTokens typography, long color, float lineHeightFactor,
            Object lineHeightStyle) {
        return new TextStyle("bodyMedium");
    }
}
