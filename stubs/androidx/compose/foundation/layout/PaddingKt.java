package androidx.compose.foundation.layout;

import app.core.ModifierElements;
import app.core.ModifierList;

// Stand-in for Compose foundation's PaddingKt (padding, offset, padding values); the app reaches
// it under this name and under its short name a_2. Padding becomes the view's padding.
public class PaddingKt {
    /** padding(start, top, end, bottom), the omitted ones (mask bits 1, 2, 4, 8) being 0. */
    public static ModifierList n(Object modifier, float start, float top, float end, float bottom, int mask) {
        return ModifierList.with(modifier, new ModifierElements.Padding((mask & 1) != 0 ? 0f : start, (mask & 2) != 0 ? 0f : top,
                (mask & 4) != 0 ? 0f : end, (mask & 8) != 0 ? 0f : bottom));
    }

    /** padding(horizontal, vertical). */
    public static ModifierList l(Object modifier, float horizontal, float vertical) {
        return ModifierList.with(modifier, new ModifierElements.Padding(horizontal, vertical, horizontal, vertical));
    }

    /** padding(horizontal, vertical), the omitted one (mask bits 1, 2) being 0. */
    public static ModifierList m(Object modifier, float horizontal, float vertical, int mask) {
        return l(modifier, (mask & 1) != 0 ? 0f : horizontal, (mask & 2) != 0 ? 0f : vertical);
    }

    /** padding(all). */
    public static ModifierList k(Object modifier, float all) {
        return ModifierList.with(modifier, new ModifierElements.Padding(all, all, all, all));
    }

    /** offset(x): placement only, no view effect. */
    public static ModifierList i(Object modifier, float x) {
        return ModifierList.of(modifier);
    }

    /** offset(x, y) with y omitted (mask bit 2): placement only, no view effect. */
    public static ModifierList i(Object modifier, float x, int mask) {
        return ModifierList.of(modifier);
    }

    /** PaddingValues.calculateStartPadding(layoutDirection): left, or right in a right-to-left layout. */
    public static float f(app.core.MeasureProvider padding, app.core.DensityScale layoutDirection) {
        return layoutDirection == app.core.LayoutDir.Rtl ? padding.endFor(layoutDirection) : padding.startFor(layoutDirection);
    }

    /** PaddingValues.calculateEndPadding(layoutDirection): right, or left in a right-to-left layout. */
    public static float e(app.core.MeasureProvider padding, app.core.DensityScale layoutDirection) {
        return layoutDirection == app.core.LayoutDir.Rtl ? padding.startFor(layoutDirection) : padding.endFor(layoutDirection);
    }

    /** A window-insets padding (status or navigation bars): the stand-in's views get no insets. */
    public static ModifierList d(Object modifier) {
        return ModifierList.of(modifier);
    }
}
