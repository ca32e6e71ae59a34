package app.core;

// Stand-in for Compose foundation's CircleShape and RoundedCornerShape(size) under a renamed holder.
public final class Shapes {
    public static final RoundedShape CIRCLE = new RoundedShape(0.0F, true);

    private Shapes() {
    }

    public static RoundedShape rounded(float radius) {
        return new RoundedShape(radius, false);
    }
}
