package app.core;

import kotlin.Unit;

// Stand-in for a layout modifier's placement block under the name LayoutLambda (kind 6: a single
// line text field's vertical scroll): the scroller learns the viewport and content heights, and
// the child is placed shifted up by the scroll offset.
public final class LayoutLambda implements OneArgCallback {
    private final MeasureScope measureScope;
    private final VerticalScrollLayoutModifier modifier;
    private final Placeable placeable;
    private final int height;
    private final int kind;

    public LayoutLambda(MeasureScope measureScope, VerticalScrollLayoutModifier modifier, Placeable placeable, int height, int kind) {
        this.measureScope = measureScope;
        this.modifier = modifier;
        this.placeable = placeable;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object placementScope) {
        ScrollerPosition position = modifier.scrollerPosition;
        position.update(height, placeable.height);
        placeable.placeWithLayer(0, -Math.round(position.offset), 0f, null);
        return Unit.INSTANCE;
    }
}
