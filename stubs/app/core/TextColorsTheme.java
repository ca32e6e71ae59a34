package app.core;

// Stand-in for a theme's text colors as consumed from ThemeKeys.colors; unspecified unless a
// theme provides them.
public final class TextColorsTheme {
    public final long text;

    public TextColorsTheme(long text) {
        this.text = text;
    }
}
