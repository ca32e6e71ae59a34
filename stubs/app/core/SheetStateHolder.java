package app.core;

// Stand-in for Compose material3's AnchoredDraggableState of a sheet under the name
// SheetStateHolder: its current value (anchorState), its anchors and its last velocity. With no
// offsets or frames here, moving to an anchored value takes it at once (moveTo); a value without
// an anchor is not taken.
public final class SheetStateHolder {
    public final SnapshotMutableState anchorState;
    public final DragVelocity velocity = new DragVelocity();
    private final SheetAnchors anchors;

    public SheetStateHolder(SheetValue initialValue, SheetAnchors anchors) {
        this.anchorState = new SnapshotMutableState(initialValue, null);
        this.anchors = anchors;
    }

    public SheetAnchors anchors() {
        return anchors;
    }

    public void moveTo(SheetValue target) {
        if (anchors.map.containsKey(target)) {
            anchorState.setValue(target);
        }
    }
}
