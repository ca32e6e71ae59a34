/*
 * Static wrappers that forward font-variation and autosize calls straight to a TextView, returning
 * its results unchanged.
 */
package app.core;

import android.widget.TextView;

public abstract class TextViewHelper {

    /**
     * Returns the TextView's own result, true only when the settings were applied.
     */
    public static boolean setFontVariations(TextView view, String variations) {
        return view.setFontVariationSettings(variations);
    }

    public static int getAutoSizeStepGranularity(TextView view) {
        return view.getAutoSizeStepGranularity();
    }

    /**
     * unit is a TypedValue complex unit that tells how presetSizes is read.
     */
    public static void setAutoSizeTextTypePresetSizes(TextView view, int[] presetSizes, int unit) {
        view.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
    }

    public static void setAutoSizeTextTypeUniform(TextView view, int minTextSize, int maxTextSize, int granularity, int unit) {
        view.setAutoSizeTextTypeUniformWithConfiguration(minTextSize, maxTextSize, granularity, unit);
    }
}
