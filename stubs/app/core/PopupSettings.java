package app.core;

// Stand-in for Compose UI's PopupProperties with its defaults: not focusable, dismissed on back
// press and on a click outside, clipped to the screen.
public final class PopupSettings {
    public final boolean focusable;
    public final boolean dismissOnBackPress;
    public final boolean dismissOnClickOutside;
    public final boolean clippingEnabled;

    public PopupSettings() {
        this(false, true, true, true);
    }

    public PopupSettings(boolean focusable, boolean dismissOnBackPress, boolean dismissOnClickOutside,
            boolean clippingEnabled) {
        this.focusable = focusable;
        this.dismissOnBackPress = dismissOnBackPress;
        this.dismissOnClickOutside = dismissOnClickOutside;
        this.clippingEnabled = clippingEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PopupSettings)) {
            return false;
        }
        PopupSettings that = (PopupSettings) other;
        return focusable == that.focusable && dismissOnBackPress == that.dismissOnBackPress
                && dismissOnClickOutside == that.dismissOnClickOutside && clippingEnabled == that.clippingEnabled;
    }

    /**
     * Unlike Compose's PopupProperties, the hash packs the four flags into one bit each, so the
     * defaults (false, true, true, true) give 7.
     */
    @Override
    public int hashCode() {
        return (focusable ? 8 : 0) | (dismissOnBackPress ? 4 : 0) | (dismissOnClickOutside ? 2 : 0)
                | (clippingEnabled ? 1 : 0);
    }
}
