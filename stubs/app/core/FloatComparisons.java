package app.core;

// Stand-in for Kotlin's generated equality of a Float (Dp) field under the holder name
// FloatComparisons: Float.compare, so NaN equals NaN and 0.0 differs from -0.0.
public final class FloatComparisons {
    private FloatComparisons() {
    }

    public static boolean equal(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
