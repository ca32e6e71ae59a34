/*
 * Gives the bitmap's pixel size when a bitmap drawable holds a bitmap, else the intrinsic size (-1
 * if none).
 */
package app.core;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

// Stand-in for Coil's Drawable.width / height: a bitmap's own size, else the intrinsic size.
public final class DrawableSize {
    public static int getWidth(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap().getWidth();
        }
        return drawable.getIntrinsicWidth();
    }

    public static int getHeight(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap().getHeight();
        }
        return drawable.getIntrinsicHeight();
    }

    private DrawableSize() {
    }
}
