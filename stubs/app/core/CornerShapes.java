package app.core;

// Stand-in for Compose foundation's RoundedCornerShape(dp) under the name CornerShapes.
public final class CornerShapes {
    private CornerShapes() {
    }

    public static ShapeValue rounded(float radius) {
        return ShapeValue.rounded(radius);
    }
}
