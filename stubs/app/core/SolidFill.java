package app.core;

// Stand-in for Compose UI's SolidColor brush under the name SolidFill (a BrushSpec): kept, not drawn.
public class SolidFill extends BrushSpec {
    public SolidFill(long color) {
        super(color);
    }
}
