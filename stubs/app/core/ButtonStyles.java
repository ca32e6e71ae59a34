package app.core;

// Stand-in for Compose material's MaterialTheme.typography accessors as the code calls them (the
// typography read through the composer), and the object itself (INSTANCE).
public final class ButtonStyles {
    public static final ButtonStyles INSTANCE = new ButtonStyles();
    public static final ButtonStyles instance = INSTANCE;
    public static final TextStyle titleStyle = new TextStyle("titleMedium");

    private ButtonStyles() {
    }

    /**
     * Ignores the composer and returns a fresh style named for the slot; MaterialTheme.typography
     * reads the theme's styles from the composition.
     */
    public static TextStyle textStyle(ComposerState composer) {
        return new TextStyle("bodyMedium");
    }

    public static TextStyle titleStyle(ComposerState composer) {
        return titleStyle;
    }

    public static TextStyle labelStyle(ComposerState composer) {
        return new TextStyle("labelLarge");
    }

    public static TextStyle captionStyle(ComposerState composer) {
        return new TextStyle("bodySmall");
    }

    public static TextStyle subtitleStyle(ComposerState composer) {
        return new TextStyle("titleSmall");
    }

    public static TextStyle danger(ComposerState composer) {
        return new TextStyle("labelLarge");
    }

    public static TextStyle filled(ComposerState composer) {
        return new TextStyle("labelLarge");
    }

    public static TextStyle outlined(ComposerState composer) {
        return new TextStyle("labelLarge");
    }

    public static TextStyle text(ComposerState composer) {
        return new TextStyle("labelLarge");
    }
}
