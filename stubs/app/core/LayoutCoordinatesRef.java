package app.core;

// Stand-in for Compose UI's LayoutCoordinates: bounds of another coordinator in this one's space.
public interface LayoutCoordinatesRef {
    FloatRect localBoundsOf(LayoutCoordinatesRef source, boolean clipBounds);
}
