package app.core;

// Stand-in for Compose UI geometry's CornerRadius (a value class packing x and y as two floats
// in one long: x in the high word, y in the low word).
public final class CornerRadii {
    public static final long ZERO = 0L;
    /** The hash-code marker Kotlin's generated hashCode of a CornerRadius field starts from. */
    public static final int STABLE = 0;

    private CornerRadii() {
    }

    public static float getX(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float getY(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }

    public static float x(long packed) {
        return getX(packed);
    }

    public static float y(long packed) {
        return getY(packed);
    }

    public static boolean radiusEquals(long a, long b) {
        return a == b;
    }

    /** CornerRadius.toString(). */
    public static String describe(long packed) {
        float x = getX(packed);
        float y = getY(packed);
        if (x == y) {
            return "CornerRadius.circular(" + GlyphFactory.formatFloat(x) + ')';
        }
        return "CornerRadius.elliptical(" + GlyphFactory.formatFloat(x) + ", " + GlyphFactory.formatFloat(y) + ')';
    }
}
