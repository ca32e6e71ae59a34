package app.core;

// Stand-in for the Reorderable library's ReorderableLazyListState under the name ReorderState:
// the list's axis, the key of the item being dragged and how far it has moved, and the key and
// offset of the item just released (settling back). States, so the items that read them
// recompose when a drag starts, moves or ends.
public final class ReorderState {
    public final Axis orientation;
    public final SnapshotMutableState draggingKey = new SnapshotMutableState(null, null);
    public final SnapshotMutableState draggingOffset = new SnapshotMutableState(0f, null);
    public final SnapshotMutableState releasedKey = new SnapshotMutableState(null, null);
    public final SnapshotMutableState releasedOffset = new SnapshotMutableState(0f, null);

    public ReorderState(Axis orientation) {
        this.orientation = orientation;
    }

    public void startDrag(Object key) {
        releasedKey.setValue(null);
        draggingOffset.setValue(0f);
        draggingKey.setValue(key);
    }

    public void dragBy(float delta) {
        draggingOffset.setValue((Float) draggingOffset.getValue() + delta);
    }

    /** Ends the drag: the item is released where it is and settles back to its place. */
    public void endDrag() {
        releasedOffset.setValue(draggingOffset.getValue());
        releasedKey.setValue(draggingKey.getValue());
        draggingKey.setValue(null);
        draggingOffset.setValue(0f);
    }
}
