package app.core;

// Stand-in for Compose UI geometry's CornerRadius(x, y) factory: packs the two floats.
public final class GeometryFactory {
    private GeometryFactory() {
    }

    public static long cornerRadius(float x, float y) {
        return (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
