package app.core;

// Stand-in for Compose foundation's RoundedCornerShape builders under the name RoundedShapes: a
// bottom sheet's top corners (material's 28 dp) and a chip's pill shape. Shapes are not drawn.
public final class RoundedShapes {
    private RoundedShapes() {
    }

    public static ShapeValue sheetShape() {
        return ShapeValue.rounded(28f);
    }

    /** RoundedCornerShape(radius): the same radius at each corner. */
    public static ShapeValue rounded(float radius) {
        return ShapeValue.rounded(radius);
    }

    public static ShapeValue chipShape() {
        return Shapes.CIRCLE;
    }
}
