package app.core;

// Stand-in for Compose UI's Color.copy(alpha) and Color.alpha under the name ColorMath, with the
// two theme colours the chip reads (the app palette's primary text and accent).
public final class ColorMath {
    public static final long textColor = Palette.textPrimary;
    public static final long accentColor = Palette.accent;

    private ColorMath() {
    }

    public static long withAlpha(float alpha, long color) {
        return ColorValues.withAlpha(alpha, color);
    }

    /** The alpha of an sRGB colour packed in the high word, 0 to 1. */
    public static float alphaOf(long color) {
        return ((color >>> 56) & 0xFF) / 255f;
    }
}
