package app.core;

// Stand-in for Compose UI's PopupPositionProvider: where a popup goes relative to its anchor
// (anchor bounds, window size, layout direction, popup size, as packed ints).
public interface AnchorProvider {
    long calculatePosition(long anchorBounds, long windowSize, LayoutDir layoutDirection, long popupContentSize);
}
