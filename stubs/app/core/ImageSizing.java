package app.core;

// Stand-in for Coil's DecodeUtils under its renamed holder: the size a source is decoded to.
public final class ImageSizing {
    /**
     * Coil's computeDstSize: the target size in pixels (the source size for ORIGINAL; a free
     * dimension is unbounded), capped by maxSize; width in the high 32 bits, height in the low.
     */
    public static long computeTargetSize(int srcWidth, int srcHeight, SizeMode size, ScaleMode scale, SizeMode maxSize) {
        int width;
        int height;
        if (size == null || size.isOriginal()) {
            width = srcWidth;
            height = srcHeight;
        } else {
            width = toPx(size.width, scale);
            height = toPx(size.height, scale);
        }
        if (maxSize.width != SizeMode.UNDEFINED && width != Integer.MIN_VALUE && width != Integer.MAX_VALUE) {
            width = Math.min(width, maxSize.width);
        }
        if (maxSize.height != SizeMode.UNDEFINED && height != Integer.MIN_VALUE && height != Integer.MAX_VALUE) {
            height = Math.min(height, maxSize.height);
        }
        return ((long) width << 32) | (height & 0xFFFFFFFFL);
    }

    private static int toPx(int dimension, ScaleMode scale) {
        if (dimension != SizeMode.UNDEFINED) {
            return dimension;
        }
        return scale == ScaleMode.FILL ? Integer.MIN_VALUE : Integer.MAX_VALUE;
    }

    /** Coil's computeSizeMultiplier: FILL takes the larger ratio, FIT the smaller. */
    public static double computeScale(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScaleMode scale) {
        double widthPercent = dstWidth / (double) srcWidth;
        double heightPercent = dstHeight / (double) srcHeight;
        return scale == ScaleMode.FILL ? Math.max(widthPercent, heightPercent) : Math.min(widthPercent, heightPercent);
    }

    public static int roundToInt(double value) {
        return (int) Math.round(value);
    }

    private ImageSizing() {
    }

    /**
     * The code also files the settings row's label part under this holder (renderActionRow calls
     * it): the label as text, filling the row's modifier; a tap on it runs onClick. The toggle and
     * icon callbacks are kept for the row's other parts, which draw nothing here.
     */
    public static void settingsRow(String label, kotlin.jvm.functions.Function1 onToggleChange, kotlin.jvm.functions.Function0 onClick,
            kotlin.jvm.functions.Function1 onIconChange, ButtonColors colors, Object modifier, ComposerState composer, int changed) {
        composer.startReplaceGroup(-1501);
        MaterialViews.text(label, ModifierList.with(modifier, new ModifierElements.Click(onClick, true)), composer);
        composer.endReplaceGroup();
    }
}
