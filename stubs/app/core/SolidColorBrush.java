package app.core;

// Stand-in for Compose UI's SolidColor brush under the name SolidColorBrush (a BrushSpec): kept, not drawn.
public class SolidColorBrush extends BrushSpec {
    public SolidColorBrush(long color) {
        super(color);
    }
}
