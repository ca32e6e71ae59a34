package app.core;

// Stand-in for Compose foundation's RoundedCornerShape(size) and the pill shape
// (RoundedCornerShape(50%)). Shapes are kept on modifiers, not drawn.
public final class ShapesKt {
    public static Object roundedShape(float cornerRadius) {
        return new Rounded(cornerRadius);
    }

    public static Object pillShape() {
        return ScopeFactory.shape;
    }

    public static final class Rounded {
        public final float cornerRadius;

        Rounded(float cornerRadius) {
            this.cornerRadius = cornerRadius;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Rounded && ((Rounded) o).cornerRadius == cornerRadius;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(cornerRadius);
        }
    }

    private ShapesKt() {
    }
}
