package app.core;

import android.graphics.Rect;
import android.graphics.RectF;

// Stand-in for Compose UI's Rect.toAndroidRectF() and Rect.toAndroidRect() under the name
// FocusBoundsUtil: the same edges as a platform RectF, or a Rect (truncated to ints); and text's
// resolveDefaults (resolve).
public final class FocusBoundsUtil {
    private FocusBoundsUtil() {
    }

    /**
     * resolveDefaults(style, layoutDirection) of Compose UI text: the style with its defaults
     * filled in. The TextStyle stand-in holds only its name, so it is the style as given.
     */
    public static TextStyle resolve(TextStyle style, DensityScale layoutDirection) {
        return style;
    }

    public static RectF toRectF(FloatRect rect) {
        return new RectF(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static Rect boundsOf(FloatRect rect) {
        return new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
    }
}
