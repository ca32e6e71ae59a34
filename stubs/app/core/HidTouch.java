package app.core;

// Stand-in under the name HidTouch for Compose UI's Constraints.copy (with the defaults mask: a set
// bit keeps the original's minWidth (1), maxWidth (2), minHeight (4), maxHeight (8)) and
// Constraints.maxHeight, on the packing EmptyContent uses.
public final class HidTouch {
    private HidTouch() {
    }

    public static long copyConstraints(long constraints, int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        return EmptyContent.create(
                (mask & 1) != 0 ? EmptyContent.minWidth(constraints) : minWidth,
                (mask & 2) != 0 ? EmptyContent.maxWidth(constraints) : maxWidth,
                (mask & 4) != 0 ? EmptyContent.minHeight(constraints) : minHeight,
                (mask & 8) != 0 ? EmptyContent.maxHeight(constraints) : maxHeight);
    }

    public static int getMaxHeight(long constraints) {
        return EmptyContent.maxHeight(constraints);
    }
}
