/*
 * Layout modifier that measures its content with no height limit, reports a height clipped to the
 * incoming maximum and hands placement to a LayoutLambda given the scope, this modifier, the
 * placeable and that clipped height. It holds a scroller position, cursor offset, transformed text
 * and layout-result provider, which the lambda can reach through this, and uses those four as its
 * value for equality and hashing.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VerticalScrollLayoutModifier implements LayoutMeasureModifier {

    public final ScrollerPosition scrollerPosition;
    public final int cursorOffset;
    public final TransformedText transformedText;
    public final Function0 textLayoutResultProvider;

    public VerticalScrollLayoutModifier(ScrollerPosition scrollerPosition, int cursorOffset, TransformedText transformedText, Function0 textLayoutResultProvider) {
        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = cursorOffset;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        // Measure the child with unbounded height, but report at most the incoming max height.
        Placeable placeable = measurable.measure(HidTouch.copyConstraints(constraints, 0, 0, 0, Integer.MAX_VALUE, 7));
        // Example: content 900 tall under a maximum of 300 reports 300, while content 120 tall
        // reports 120; the width passes through as measured.
        int height = Math.min(placeable.height, HidTouch.getMaxHeight(constraints));
        int width = placeable.width;
        LayoutLambda placementBlock = new LayoutLambda(measureScope, this, placeable, height, 6);
        return measureScope.layout(width, height, EmptyMapHolder.INSTANCE, placementBlock);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerticalScrollLayoutModifier)) {
            return false;
        }
        VerticalScrollLayoutModifier that = (VerticalScrollLayoutModifier) other;
        if (!Intrinsics.areEqual(this.scrollerPosition, that.scrollerPosition)) {
            return false;
        }
        if (this.cursorOffset != that.cursorOffset) {
            return false;
        }
        if (!this.transformedText.equals(that.transformedText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textLayoutResultProvider, that.textLayoutResultProvider)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.textLayoutResultProvider.hashCode()
                + ((this.transformedText.hashCode() + HashingKt.mixInt(this.cursorOffset, this.scrollerPosition.hashCode() * 31, 31)) * 31);
    }

    @Override
    public String toString() {
        return "VerticalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ')';
    }
}
