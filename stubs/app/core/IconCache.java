package app.core;

// Stand-in for the lazily built icon holders of Compose material icons (a static slot each):
// cached is the rounded delete icon once built, logout the logout icon; and material's default
// ripple alpha (defaultIconColor).
public final class IconCache {
    public static IconVector cached;
    /** The rounded logout icon (AutoMirrored.Rounded.Logout) once built. */
    public static VectorIcon logout;
    /** The ripple alpha of ripple theme mode 0 (see ThemeLocals). */
    public static final ColorSource defaultIconColor = new ColorSource("default");

    /** BorderStroke(width, color): a solid brush of the color. */
    public static BorderStrokeSpec borderStroke(float width, long color) {
        return new BorderStrokeSpec(width, new BrushSpec(color));
    }

    private IconCache() {
    }
}
