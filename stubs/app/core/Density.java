package app.core;

import android.util.DisplayMetrics;

// Stand-in for Compose UI's Density: the screen's pixels per dp and the font scale.
public class Density implements ScreenDensity {
    private final float density;
    private final float fontScale;

    public Density(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    static Density of(DisplayMetrics metrics) {
        return new Density(metrics.density, metrics.scaledDensity / metrics.density);
    }

    public float getDensity() {
        return density;
    }

    public float getFontScale() {
        return fontScale;
    }

    /** Dp to pixels. */
    public float toPx(float dp) {
        return dp * density;
    }

    /** Pixels to dp. */
    public float toDp(int px) {
        return px / density;
    }

    public int roundToPx(float dp) {
        return Math.round(dp * density);
    }
}
