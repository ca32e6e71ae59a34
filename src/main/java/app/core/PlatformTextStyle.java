/*
 * Immutable pair of an optional span style and a paragraph style, compared by value. The
 * no-argument constructor leaves the span style null and creates a fresh ParagraphStyleOptions.
 * equals checks the paragraph style first and then the span style. hashCode multiplies the span
 * hash by 31 and adds the paragraph hash, counting null as 0, so equal objects hash alike.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformTextStyle {
    public final SpanStyleOptions spanStyle;
    public final ParagraphStyleOptions paragraphStyle;

    public PlatformTextStyle() {
        this(null, new ParagraphStyleOptions());
    }

    public PlatformTextStyle(SpanStyleOptions spanStyle, ParagraphStyleOptions paragraphStyle) {
        this.spanStyle = spanStyle;
        this.paragraphStyle = paragraphStyle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlatformTextStyle)) {
            return false;
        }
        PlatformTextStyle style = (PlatformTextStyle)other;
        ParagraphStyleOptions otherParagraphStyle = style.paragraphStyle;
        if (!Intrinsics.areEqual(this.paragraphStyle, otherParagraphStyle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.spanStyle, style.spanStyle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        SpanStyleOptions spanStyle = this.spanStyle;
        int hash = (spanStyle != null ? spanStyle.hashCode() : 0) * 31;
        ParagraphStyleOptions paragraphStyle = this.paragraphStyle;
        return hash + (paragraphStyle != null ? paragraphStyle.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PlatformTextStyle(spanStyle=" + this.spanStyle + ", paragraphSyle=" + this.paragraphStyle + ")";
    }
}
