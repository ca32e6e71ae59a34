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

    private ScopeFactory() {
    }
}
