package app.core;

import android.graphics.Bitmap;

/**
 * Stands in for the image loader's option accessors (Coil's, renamed): the bitmap config a request
 * asks for.
 */
public final class ImageConfigs {
    private ImageConfigs() {
    }

    public static Bitmap.Config bitmapConfig(DecodeOptions options) {
        return options.bitmapConfig;
    }
}
