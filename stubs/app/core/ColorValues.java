package app.core;

// Stand-in for Compose UI's Color values as packed longs: Color(argb) packs the 32-bit ARGB in the
// high word; Unspecified is 16. Nothing draws them here.
public final class ColorValues {
    public static final long UNSPECIFIED = 16L;
    public static final long BLACK = pack(0xFF000000);
    public static final long WHITE = pack(0xFFFFFFFF);
    /** Color.Black, the default fill of a vector path. */
    public static final long defaultColor = BLACK;
    public static final long DEFAULT = UNSPECIFIED;
    /** The fill of the app's own vector icons (Color.Black, as material icons are built). */
    public static final long defaultFill = BLACK;
    /** The app's accent: a switch's checked thumb and track. */
    public static final long accent = ColorTokens.accent;
    /** The contrast colour of a switch's unchecked thumb and border. */
    public static final long contrast = WHITE;

    /** A boxed Color, as a list of colours holds it. */
    public final long value;

    public ColorValues(long value) {
        this.value = value;
    }

    /** Color(argb) as Compose packs an sRGB color. */
    public static long pack(int argb) {
        return ((long) argb) << 32;
    }

    /** copy(alpha = alpha). */
    public static long withAlpha(float alpha, long color) {
        if (color == UNSPECIFIED) {
            return color;
        }
        int argb = (int) (color >>> 32);
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return pack((argb & 0x00FFFFFF) | (a << 24));
    }

    /** The hash-code marker Kotlin's generated hashCode of a Color field starts from. */
    public static final int initMarker = 0;

    /** Color equality: the same packed value. */
    public static boolean sameColor(long a, long b) {
        return a == b;
    }

    /** Color.toString(): Color(red, green, blue, alpha, sRGB) with components in 0..1. */
    public static String describe(long color) {
        if (color == UNSPECIFIED) {
            return "Color.Unspecified";
        }
        int argb = (int) (color >>> 32);
        return "Color(" + ((argb >> 16) & 0xFF) / 255f + ", " + ((argb >> 8) & 0xFF) / 255f + ", " + (argb & 0xFF) / 255f
                + ", " + ((argb >>> 24) & 0xFF) / 255f + ", sRGB IEC61966-2.1)";
    }
}
