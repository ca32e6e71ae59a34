package app.core;

// Stand-in for Compose UI's RoundRect.isSimple under the name ShapeChecks: every corner has the
// same radius, equal in x and y (so the platform can draw it without a path).
public final class ShapeChecks {
    private ShapeChecks() {
    }

    public static boolean isSimple(rk3 roundRect) {
        float r = roundRect.radii[0];
        for (float v : roundRect.radii) {
            if (v != r) {
                return false;
            }
        }
        return true;
    }
}
