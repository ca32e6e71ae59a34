package app.core;

import android.graphics.drawable.Drawable;

/**
 * Stands in for a merged class of UI helpers the code calls under this name; here the image
 * loader's asImage (Coil's, renamed): a drawable as the loader's image.
 */
public final class UiUtils {
    private UiUtils() {
    }

    /** A drawable held as an image of the loader. */
    public static final class DrawableImage implements DecodedImage {
        public final Drawable drawable;

        public DrawableImage(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    public static DecodedImage asImage(Drawable drawable) {
        return new DrawableImage(drawable);
    }
}
