package app.core;

import android.graphics.RectF;

// Stand-in for Compose UI's Rect.toAndroidRectF() under the name FocusBoundsUtil: the same edges
// as a platform RectF.
public final class FocusBoundsUtil {
    private FocusBoundsUtil() {
    }

    public static RectF toRectF(FloatRect rect) {
        return new RectF(rect.left, rect.top, rect.right, rect.bottom);
    }
}
