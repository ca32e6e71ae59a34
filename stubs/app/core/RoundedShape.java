package app.core;

// Stand-in for Compose foundation's RoundedCornerShape: the corner radius in dp, or 50% for a
// circle. Shapes are kept on modifiers, not drawn.
public final class RoundedShape {
    public final float radius;
    public final boolean circle;

    public RoundedShape(float radius, boolean circle) {
        this.radius = radius;
        this.circle = circle;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RoundedShape && ((RoundedShape) other).radius == radius
                && ((RoundedShape) other).circle == circle;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(radius) * 31 + (circle ? 1 : 0);
    }

    @Override
    public String toString() {
        return circle ? "RoundedCornerShape(50%)" : "RoundedCornerShape(" + radius + ".dp)";
    }
}
