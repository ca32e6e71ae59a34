package app.core;

// Stand-in for Compose UI's Size under the name SizeUtil: a size packed into a long (the float
// bits of the width high, of the height low), and its width and height.
public final class SizeUtil {
    private SizeUtil() {
    }

    public static long size(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    public static float width(long size) {
        return Float.intBitsToFloat((int) (size >>> 32));
    }

    public static float height(long size) {
        return Float.intBitsToFloat((int) size);
    }
}
