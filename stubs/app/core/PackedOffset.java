package app.core;

// Stand-in for Compose UI's Offset value class: x and y as float bits packed in one long (x high).
public final class PackedOffset {
    public final long packed;

    public PackedOffset(long packed) {
        this.packed = packed;
    }

    public static float getX(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float getY(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }

    public static long plus(long a, long b) {
        return CommonOps.packOffset(getX(a) + getX(b), getY(a) + getY(b));
    }

    /** The difference a - b, axis by axis (Offset minus). */
    public static long combine(long a, long b) {
        return CommonOps.packOffset(getX(a) - getX(b), getY(a) - getY(b));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedOffset && ((PackedOffset) other).packed == packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }
}
