/*
 * Static helper that measures the characters from start up to, but not including, end of a
 * CharSequence with the given Paint, and writes the bounds into the supplied Rect.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Rect;

public abstract class TextBoundsUtil {
    public static final void measureTextBounds(Paint paint,
            CharSequence charSequence, int start, int end, Rect rect) {
        paint.getTextBounds(charSequence, start, end, rect);
    }
}
