package app.core;

// Stand-in for Compose material's MaterialTheme.typography under the name TypographyProvider:
// instance is the theme's type scale, current(composer) the label style text takes from it.
public final class TypographyProvider {
    public static final TypographyProvider instance = new TypographyProvider();

    private TypographyProvider() {
    }

    public static TextStyle current(ComposerState composer) {
        return TypeScale.labelStyle;
    }
}
