package app.core;

// Stand-in for Compose foundation's RoundedCornerShape(percent = 50) under its renamed holder.
// Shapes are kept on modifiers, not drawn.
public final class ScopeFactory {
    public static final Object shape = new Object() {
        @Override
        public String toString() {
            return "RoundedCornerShape(50%)";
        }
    };

    /** RectangleShape, the shape of a plain background. */
    public static final Object rectangleShape = new Object() {
        @Override
        public String toString() {
            return "RectangleShape";
        }
    };

    private ScopeFactory() {
    }
}
