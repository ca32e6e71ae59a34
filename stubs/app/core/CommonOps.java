package app.core;

// Stand-in for Compose UI's geometry helpers under a renamed holder: Offset(x, y) packing.
public final class CommonOps {
    private CommonOps() {
    }

    public static long packOffset(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }
}
