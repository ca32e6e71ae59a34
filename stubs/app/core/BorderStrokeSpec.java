package app.core;

// Stand-in for Compose foundation's BorderStroke (width and brush) under the name BorderStrokeSpec.
public final class BorderStrokeSpec {
    public final float width;
    public final BrushSpec brush;

    public BorderStrokeSpec(float width, BrushSpec brush) {
        this.width = width;
        this.brush = brush;
    }
}
