package app.core;

// Stand-in for AnchoredDraggableState's lastVelocity (a float state) under the name DragVelocity:
// the velocity of the last drag, read with current(). The stand-in's sheets are not dragged, so
// it stays 0 unless set.
public final class DragVelocity {
    public float value;

    public float current() {
        return value;
    }
}
