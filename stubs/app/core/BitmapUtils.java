package app.core;

import android.graphics.Bitmap;

/**
 * Stands in for the image loader's bitmap helpers (Coil's, renamed): the configs a bitmap may be
 * drawn into by software.
 */
public final class BitmapUtils {
    public static final Bitmap.Config[] CONFIGS = {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16};

    private BitmapUtils() {
    }
}
