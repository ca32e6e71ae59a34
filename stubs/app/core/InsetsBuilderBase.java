package app.core;

// Stand-in for androidx.core's WindowInsetsCompat.BuilderImpl under the name InsetsBuilderBase:
// the insets set per type (insetsByType, indexed by the type's bit, see ComposeHelpers.
// insetTypeIndex) that build() lays over the platform builder's, and the setters a platform form
// overrides.
public abstract class InsetsBuilderBase {
    private final InsetsCompat source;
    public InsetValues[] insetsByType;

    public InsetsBuilderBase() {
        this(null);
    }

    public InsetsBuilderBase(InsetsCompat source) {
        this.source = source;
    }

    public void setSystemWindowInsets(InsetValues insets) {
    }

    public void setSystemGestureInsets(InsetValues insets) {
    }

    public void setMandatorySystemGestureInsets(InsetValues insets) {
    }

    public void setTappableElementInsets(InsetValues insets) {
    }

    /** setInsets(typeMask, insets): kept for each type in the mask. */
    public void setInsets(int typeMask, InsetValues insets) {
        if (insetsByType == null) {
            insetsByType = new InsetValues[9];
        }
        for (int bit = 1; bit <= 256; bit <<= 1) {
            if ((typeMask & bit) != 0) {
                insetsByType[ComposeHelpers.insetTypeIndex(bit)] = insets;
            }
        }
    }

    /** Hands the per-type insets to the platform setters (system bars, gestures, tappable elements). */
    protected final void applyInsetTypes() {
        if (insetsByType == null) {
            return;
        }
        InsetValues systemBars = insetsByType[ComposeHelpers.insetTypeIndex(1)];
        InsetValues navigationBars = insetsByType[ComposeHelpers.insetTypeIndex(2)];
        if (systemBars != null || navigationBars != null) {
            InsetValues status = systemBars != null ? systemBars : InsetValues.NONE;
            InsetValues nav = navigationBars != null ? navigationBars : InsetValues.NONE;
            setSystemWindowInsets(new InsetValues(Math.max(status.left, nav.left), Math.max(status.top, nav.top),
                    Math.max(status.right, nav.right), Math.max(status.bottom, nav.bottom)));
        }
        InsetValues gestures = insetsByType[ComposeHelpers.insetTypeIndex(16)];
        if (gestures != null) {
            setSystemGestureInsets(gestures);
        }
        InsetValues mandatory = insetsByType[ComposeHelpers.insetTypeIndex(32)];
        if (mandatory != null) {
            setMandatorySystemGestureInsets(mandatory);
        }
        InsetValues tappable = insetsByType[ComposeHelpers.insetTypeIndex(64)];
        if (tappable != null) {
            setTappableElementInsets(tappable);
        }
    }

    public abstract InsetsCompat build();
}
