package app.core;

/** The app palette's colours under the names the policy sheet and its progress indicator read. */
public final class ThemePalette {
    public static final long sheetBackground = Palette.sheetBackground;
    public static final long progressColor = Palette.accent;

    private ThemePalette() {
    }
}
