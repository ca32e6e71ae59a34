package app.core;

// Stand-in for Compose UI's MutableRect: float edges changed in place.
public final class MutableBounds {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public boolean isEmpty() {
        return left >= right || top >= bottom;
    }
}
