package app.core;

// Stand-in for Compose foundation's RoundedCornerShape / CircleShape / RectangleShape: the corner
// radius (dp) or the percent of a circle, kept as a value. Views draw no shapes.
public final class ShapeValue implements Shape, RoundedShape, ShapeSpec {
    public final String kind;
    public final float size;

    public ShapeValue(String kind, float size) {
        this.kind = kind;
        this.size = size;
    }

    public static ShapeValue rounded(float radius) {
        return new ShapeValue("rounded", radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ShapeValue && ((ShapeValue) o).kind.equals(kind) && ((ShapeValue) o).size == size;
    }

    @Override
    public int hashCode() {
        return kind.hashCode() * 31 + Float.hashCode(size);
    }

    @Override
    public String toString() {
        return kind + "(" + size + ")";
    }
}
