package app.core;

import android.view.View;
import android.view.WindowInsets;

// Stand-in for androidx.core's WindowInsetsCompat under the name InsetsCompat: the platform
// WindowInsets it wraps, and (impl) the per-type insets set on it over the platform ones.
public final class InsetsCompat {
    /** The per-type overrides (androidx.core's Impl.setOverriddenInsets). */
    public static final class Impl {
        InsetValues[] overriddenInsets;

        public void setOverriddenInsets(InsetValues[] insetsByType) {
            this.overriddenInsets = insetsByType;
        }
    }

    private final WindowInsets insets;
    public final Impl impl = new Impl();

    private InsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public static InsetsCompat toInsetsCompat(WindowInsets insets, View view) {
        return new InsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }
}
