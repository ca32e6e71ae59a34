package app.core;

// Stand-in for Compose foundation's shapes (RoundedCornerShape(dp), CircleShape, RectangleShape)
// under the name Shapes; see ShapeValue.
public final class Shapes {
    public static final ShapeValue CIRCLE = new ShapeValue("circle", 50f);
    public static final ShapeValue circle = CIRCLE;
    public static final ShapeValue rectangle = new ShapeValue("rectangle", 0f);

    private Shapes() {
    }

    public static ShapeValue rounded(float radius) {
        return ShapeValue.rounded(radius);
    }
}
