/*
 * Converts between the app's color and blend-mode values and Android's BlendModeColorFilter, in
 * both directions. createColorFilter builds a filter from a packed long color and an integer mode
 * code, using ViewFocusUtil and PanelDivider for the two conversions. fromColorFilter reads the
 * color and mode back, turns the mode into the same kind of integer code, and wraps both together
 * with the filter in a ColorFilterInfo.
 */
package app.core;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class BlendModeMapper {
    /**
     * The class holds no state, so this single instance serves every caller.
     */
    public static final BlendModeMapper INSTANCE = new BlendModeMapper();

    /**
     * j is a packed long color that ViewFocusUtil turns into an ARGB int; i is an integer mode
     * code that PanelDivider turns into a BlendMode.
     */
    public final BlendModeColorFilter createColorFilter(long j, int i) {
        return new BlendModeColorFilter(ViewFocusUtil.toArgb(j), PanelDivider.toBlendMode(i));
    }

    public final ColorFilterInfo fromColorFilter(BlendModeColorFilter compositionInfo) {
        // fromArgb turns the filter's int ARGB color back into the packed long form that
        // createColorFilter takes.
        long color = ViewFocusUtil.fromArgb(compositionInfo.getColor());
        BlendMode mode = compositionInfo.getMode();
        int i;
        // Each BlendMode gets a fixed integer code, for example SRC_IN gives 5 and MULTIPLY gives
        // 24; code 3 has no case of its own here.
        switch (mode) {
            case CLEAR:
                i = 0;
                break;
            case SRC:
                i = 1;
                break;
            case DST:
                i = 2;
                break;
            case DST_OVER:
                i = 4;
                break;
            case SRC_IN:
                i = 5;
                break;
            case DST_IN:
                i = 6;
                break;
            case SRC_OUT:
                i = 7;
                break;
            case DST_OUT:
                i = 8;
                break;
            case SRC_ATOP:
                i = 9;
                break;
            case DST_ATOP:
                i = 10;
                break;
            case XOR:
                i = 11;
                break;
            case PLUS:
                i = 12;
                break;
            case MODULATE:
                i = 13;
                break;
            case SCREEN:
                i = 14;
                break;
            case OVERLAY:
                i = 15;
                break;
            case DARKEN:
                i = 16;
                break;
            case LIGHTEN:
                i = 17;
                break;
            case COLOR_DODGE:
                i = 18;
                break;
            case COLOR_BURN:
                i = 19;
                break;
            case HARD_LIGHT:
                i = 20;
                break;
            case SOFT_LIGHT:
                i = 21;
                break;
            case DIFFERENCE:
                i = 22;
                break;
            case EXCLUSION:
                i = 23;
                break;
            case MULTIPLY:
                i = 24;
                break;
            case HUE:
                i = 25;
                break;
            case SATURATION:
                i = 26;
                break;
            case COLOR:
                i = 27;
                break;
            case LUMINOSITY:
                i = 28;
                break;
            // Every mode not listed above, SRC_OVER among them, ends up here, so SRC_OVER maps to
            // 3.
            default:
                // SRC_OVER
                i = 3;
                break;
        }
        // The original filter is kept next to the decoded color and mode code.
        return new ColorFilterInfo(color, i, compositionInfo);
    }
}
