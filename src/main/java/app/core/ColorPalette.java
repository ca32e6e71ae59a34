package app.core;

/**
 * The app palette's colours under the names the link screen's slots read: the fill of its vector
 * icons (black, as material icons are built and then tinted) and the background of its small
 * handle box (the muted icon colour).
 */
public final class ColorPalette {
    public static final long iconFill = ColorValues.defaultFill;
    public static final long boxBackground = Palette.iconMuted;

    private ColorPalette() {
    }
}
