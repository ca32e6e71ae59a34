package app.core;

// Stand-in for the composition locals of a Compose theme: colors (TextColorsTheme).
public final class ThemeKeys {
    public static final CompositionLocal colors = new CompositionLocal("LocalColors", () -> new TextColorsTheme(ColorValues.UNSPECIFIED));

    private ThemeKeys() {
    }
}
