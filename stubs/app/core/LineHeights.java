package app.core;

// Stand-in for Compose UI's LineHeightStyle (Center alignment, trim both) under a renamed holder.
public final class LineHeights {
    public static final Object trimmed = "LineHeightStyle(Center, Both)";

    private LineHeights() {
    }
}
