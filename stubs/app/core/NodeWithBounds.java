package app.core;

import android.graphics.Rect;

// Stand-in for Compose UI's SemanticsNodeWithAdjustedBounds: a semantics node and its touch bounds.
public final class NodeWithBounds {
    public final SemNode node;
    public final Rect bounds;

    public NodeWithBounds(SemNode node, Rect bounds) {
        this.node = node;
        this.bounds = bounds;
    }
}
