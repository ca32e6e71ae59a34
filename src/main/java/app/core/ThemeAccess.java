package app.core;

/**
 * The app's colour scheme as the screens read it in composition (MaterialTheme.colorScheme under
 * the app's theme): mutedText is the secondary text colour.
 */
public final class ThemeAccess {
    private static final ThemeAccess INSTANCE = new ThemeAccess();

    public final long mutedText = Palette.textSecondary;

    private ThemeAccess() {
    }

    public static ThemeAccess colors(ComposerState composer) {
        return INSTANCE;
    }
}
