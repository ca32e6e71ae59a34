package app.core;

import android.graphics.Path;
import android.graphics.RectF;

// Stand-in for Compose UI's Path.addRoundRect under the name ShapePathOps: the rounded rectangle
// is added to the platform path, clockwise.
public final class ShapePathOps {
    private ShapePathOps() {
    }

    public static void addRoundRect(ShapePath path, rk3 roundRect) {
        path.path.addRoundRect(new RectF(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom), roundRect.radii,
                Path.Direction.CW);
    }
}
