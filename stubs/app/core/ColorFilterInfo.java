package app.core;

import android.graphics.ColorFilter;

// Stand-in for Compose UI's BlendModeColorFilter under the name ColorFilterInfo: the colour, the
// blend mode (Compose's int code) and the platform filter it stands for.
public final class ColorFilterInfo implements TintFilter {
    public final long color;
    public final int blendMode;
    public final ColorFilter nativeColorFilter;

    public ColorFilterInfo(long color, int blendMode, ColorFilter nativeColorFilter) {
        this.color = color;
        this.blendMode = blendMode;
        this.nativeColorFilter = nativeColorFilter;
    }
}
