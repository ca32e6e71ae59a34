package app.core;

// Stand-in for Compose UI's SolidColor brush under the name BrushSpec: kept, not drawn.
public class BrushSpec {
    public final long color;

    public BrushSpec(long color) {
        this.color = color;
    }
}
