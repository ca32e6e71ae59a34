package app.core;

// Stand-in for the app theme's color tokens as the code reads them. The theme's own values are not
// in the code, and nothing draws here, so every token is Color.Unspecified (the default).
public final class ColorTokens {
    public static final long accent = ColorValues.UNSPECIFIED;
    public static final long primaryColor = ColorValues.UNSPECIFIED;
    public static final long textPrimary = ColorValues.UNSPECIFIED;
    public static final long text = ColorValues.UNSPECIFIED;
    public static final long muted = ColorValues.UNSPECIFIED;
    public static final long secondaryColor = ColorValues.UNSPECIFIED;
    public static final long warningText = ColorValues.UNSPECIFIED;
    public static final long textSecondary = ColorValues.UNSPECIFIED;
    public static final long textMuted = ColorValues.UNSPECIFIED;
    public static final long onAccent = ColorValues.UNSPECIFIED;
    public static final long PRIMARY = ColorValues.UNSPECIFIED;
    public static final long ERROR = ColorValues.UNSPECIFIED;
    public static final long tertiaryColor = ColorValues.UNSPECIFIED;
    public static final long surfaceColor = ColorValues.UNSPECIFIED;
    public static final long surface = ColorValues.UNSPECIFIED;
    public static final long iconTint = ColorValues.UNSPECIFIED;
    public static final long iconMuted = ColorValues.UNSPECIFIED;
    public static final long hint = ColorValues.UNSPECIFIED;
    public static final long handleColor = ColorValues.UNSPECIFIED;
    public static final long errorColor = ColorValues.UNSPECIFIED;
    public static final long error = ColorValues.UNSPECIFIED;
    public static final long divider = ColorValues.UNSPECIFIED;
    public static final long copyIconTint = ColorValues.UNSPECIFIED;
    public static final long actionsIconTint = ColorValues.UNSPECIFIED;
    public static final long BACKGROUND = ColorValues.UNSPECIFIED;
    public static final long ACCENT = ColorValues.UNSPECIFIED;

    /** LocalColorScheme: the MaterialTheme's colour scheme. */
    public static final CompositionLocal LOCAL_COLOR_SCHEME = new CompositionLocal("LocalColorScheme", ColorSchemeModel::dark);

    private ColorTokens() {
    }

    /** The color scheme's color of the given token. */
    public static long color(int token, ComposerState composer) {
        return ColorValues.UNSPECIFIED;
    }
}
