package app.core;

// Stand-in for Compose material3's ColorScheme under the name ColorSchemeModel: the colours the
// code reads, as packed longs (the dark scheme's defaults unless a theme provides others).
public final class ColorSchemeModel {
    public final long primary;
    public final long onPrimary;
    public final long surface;
    public final long onSurface;
    public final long surfaceVariant;
    public final long onSurfaceVariant;

    public ColorSchemeModel(long primary, long onPrimary, long surface, long onSurface, long surfaceVariant,
            long onSurfaceVariant) {
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.surface = surface;
        this.onSurface = onSurface;
        this.surfaceVariant = surfaceVariant;
        this.onSurfaceVariant = onSurfaceVariant;
    }

    /** darkColorScheme()'s values of these colours. */
    public static ColorSchemeModel dark() {
        return new ColorSchemeModel(ColorValues.pack(0xFFD0BCFF), ColorValues.pack(0xFF381E72), ColorValues.pack(0xFF141218),
                ColorValues.pack(0xFFE6E0E9), ColorValues.pack(0xFF49454F), ColorValues.pack(0xFFCAC4D0));
    }
}
