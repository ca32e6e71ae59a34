package app.core;

import android.graphics.Insets;
import android.view.WindowInsets;

// Stand-in for Compose foundation's AndroidWindowInsets under the name InsetsSource: the insets of
// one WindowInsets type (navigation bars, IME) in pixels, as last read from the host view.
public final class InsetsSource implements InsetsValues {
    public final String name;
    public final int typeMask;
    public int left;
    public int top;
    public int right;
    public int bottom;

    public InsetsSource(String name, int typeMask) {
        this.name = name;
        this.typeMask = typeMask;
    }

    /** Takes the sides of its type from the window insets (none when there are none). */
    public void update(WindowInsets insets) {
        Insets sides = insets == null ? Insets.NONE : insets.getInsets(typeMask);
        left = sides.left;
        top = sides.top;
        right = sides.right;
        bottom = sides.bottom;
    }

    @Override
    public int measure(ScreenDensity density, DensityScale layoutDirection) {
        return left;
    }

    @Override
    public int minWidth(ScreenDensity density) {
        return top;
    }

    @Override
    public int maxWidth(ScreenDensity density, DensityScale layoutDirection) {
        return right;
    }

    @Override
    public int maxHeight(ScreenDensity density) {
        return bottom;
    }

    @Override
    public String toString() {
        return name + "(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
