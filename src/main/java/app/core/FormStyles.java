package app.core;

/**
 * Text styles of the account forms: the input fields, the caption line and the body text, each on a
 * Material 3 typography role as TypographyTokens' are.
 */
public final class FormStyles {
    public static final TextStyleValue fieldStyle = new TextStyle("bodyLarge");
    public static final TextStyleValue captionText = new TextStyle("bodySmall");
    public static final TextStyleValue bodyText = new TextStyle("bodyMedium");

    private FormStyles() {
    }
}
