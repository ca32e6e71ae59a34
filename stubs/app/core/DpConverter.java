package app.core;

// Stand-in for Compose UI's Dp constructor (Dp.m(float)) under its renamed holder: a Dp is its
// float value.
public final class DpConverter {
    private DpConverter() {
    }

    public static float toDp(float value) {
        return value;
    }
}
