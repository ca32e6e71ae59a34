package app.core;

// Stand-in for the shape a clip takes by default, under the name ClipShapes: RectangleShape. Shapes
// are kept on modifiers, not drawn.
public final class ClipShapes {
    public static final Object defaultShape = ScopeFactory.rectangleShape;

    private ClipShapes() {
    }
}
