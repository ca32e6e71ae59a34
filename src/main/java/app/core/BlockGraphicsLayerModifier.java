/*
 * Layout node that stores a block callback and leaves its child's size untouched. measure passes
 * the packed long straight to the child, reports the child's width and height with no alignment
 * lines, and places the child through PlacementLambda variant 9, which receives this node.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class BlockGraphicsLayerModifier extends ModifierBase implements LayoutModifierNode {
    public Function1 block;

    public BlockGraphicsLayerModifier(Function1 callback1) {
        this.block = callback1;
    }

    @Override
    public final boolean shouldClip() {
        return false;
    }

    @Override
    public final MeasureResult measure(final MeasureScope measureScope, Measurable measurable, long j) {
        final Placeable placeable = measurable.measure(j);
        return measureScope.layout(placeable.width, placeable.height, AlignmentLines.EMPTY, new PlacementLambda(placeable, 9, this));
    }

    @Override
    public final String toString() {
        return "BlockGraphicsLayerModifier(block=" + this.block + ")";
    }
}
