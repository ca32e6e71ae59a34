package androidx.compose.foundation.layout;

import app.core.ModifierElements;
import app.core.ModifierList;

// Stand-in for Compose foundation's SizeKt (size, width, height, fillMax*, size bounds); the app
// reaches it under this name and under its short name d. Bounds (widthIn, defaultMinSize, ...)
// are kept as plain elements with no view effect.
public class SizeKt {
    public static final FillElement FillWholeMaxWidth = new FillElement(true, false, 1f);
    public static final FillElement FillWholeMaxHeight = new FillElement(false, true, 1f);
    public static final FillElement FillWholeMaxSize = new FillElement(true, true, 1f);
    /** fillMaxSize() as the field the code reads (d.c). */
    public static final FillElement c = FillWholeMaxSize;

    /** fillMaxWidth(fraction). */
    public static ModifierList c(Object modifier, float fraction) {
        return ModifierList.with(modifier, new FillElement(true, false, fraction));
    }

    /** fillMaxHeight(fraction). */
    public static ModifierList b(Object modifier, float fraction) {
        return ModifierList.with(modifier, new FillElement(false, true, fraction));
    }

    /** size(size). */
    public static ModifierList i(Object modifier, float size) {
        return ModifierList.with(modifier, new ModifierElements.Size(size, size));
    }

    /** size(width, height). */
    public static ModifierList j(Object modifier, float width, float height) {
        return ModifierList.with(modifier, new ModifierElements.Size(width, height));
    }

    /** width(width). */
    public static ModifierList m(Object modifier, float width) {
        return ModifierList.with(modifier, new ModifierElements.Size(width, -1f));
    }

    /** height(height). */
    public static ModifierList d(Object modifier, float height) {
        return ModifierList.with(modifier, new ModifierElements.Size(-1f, height));
    }

    /** defaultMinSize(minWidth, minHeight) with defaults by mask. */
    public static ModifierList f(Object modifier, float minWidth, float minHeight, int mask) {
        return ModifierList.with(modifier, new Bounds("defaultMinSize", minWidth, minHeight));
    }

    /** widthIn(min, max) with defaults by mask. */
    public static ModifierList n(Object modifier, float value, int mask) {
        return ModifierList.with(modifier, new Bounds("widthIn", value, value));
    }

    /** A size bound the views do not act on. */
    public static final class Bounds {
        public final String kind;
        public final float first;
        public final float second;

        Bounds(String kind, float first, float second) {
            this.kind = kind;
            this.first = first;
            this.second = second;
        }
    }
}
