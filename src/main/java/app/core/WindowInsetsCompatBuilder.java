/*
 * Adapter from the compat insets API onto the platform WindowInsets.Builder. Each setter converts
 * InsetValues with toPlatformInsets and forwards it. build applies the per-type insets, wraps the
 * platform result as InsetsCompat, then attaches the insetsByType array as overridden insets.
 */
package app.core;

import android.view.WindowInsets;

public class WindowInsetsCompatBuilder extends InsetsBuilderBase {
    public final WindowInsets.Builder builder;

    public WindowInsetsCompatBuilder() {
        this.builder = new WindowInsets.Builder();
    }

    @Override
    public void setMandatorySystemGestureInsets(InsetValues insets) {
        this.builder.setMandatorySystemGestureInsets(insets.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(InsetValues insets) {
        this.builder.setSystemGestureInsets(insets.toPlatformInsets());
    }

    @Override
    public void setSystemWindowInsets(InsetValues insets) {
        this.builder.setSystemWindowInsets(insets.toPlatformInsets());
    }

    @Override
    public void setTappableElementInsets(InsetValues insets) {
        this.builder.setTappableElementInsets(insets.toPlatformInsets());
    }

    public WindowInsetsCompatBuilder(InsetsCompat insetsCompat) {
        super(insetsCompat);
        WindowInsets insets = insetsCompat.toWindowInsets();
        // An InsetsCompat without platform insets starts from an empty builder instead of copying.
        this.builder = insets != null ? new WindowInsets.Builder(insets) : new WindowInsets.Builder();
    }

    @Override
    public InsetsCompat build() {
        // Runs before the builder builds, so anything it writes into the builder is part of the
        // built WindowInsets.
        applyInsetTypes();
        InsetsCompat result = InsetsCompat.toInsetsCompat(this.builder.build(), null);
        InsetValues[] insetsByType = this.insetsByType;
        // The overrides are attached after wrapping, so they sit on top of the built platform
        // insets.
        result.impl.setOverriddenInsets(insetsByType);
        return result;
    }
}
