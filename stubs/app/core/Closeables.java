package app.core;

// Stand-in for Compose foundation's Float.ceilToIntPx() under the name Closeables: the value
// rounded up to a whole pixel.
public final class Closeables {
    private Closeables() {
    }

    public static int ceilToInt(float value) {
        return Math.round((float) Math.ceil(value));
    }
}
