package app.core;

import kotlin.Unit;

// Stand-in for a layout modifier's placement block under the name PlacementLambda (kind 9:
// BlockGraphicsLayerModifier's): the child is placed at the origin with the node's layer block.
public final class PlacementLambda implements OneArgCallback {
    private final Placeable placeable;
    private final int kind;
    private final BlockGraphicsLayerModifier node;

    public PlacementLambda(Placeable placeable, int kind, BlockGraphicsLayerModifier node) {
        this.placeable = placeable;
        this.kind = kind;
        this.node = node;
    }

    @Override
    public Object invoke(Object placementScope) {
        placeable.placeWithLayer(0, 0, 0f, node.block);
        return Unit.INSTANCE;
    }
}
