package app.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

// Stand-in for Compose UI's FocusableChildrenComparator: orders focus nodes by their layout
// nodes' places in the tree, comparing the first level where their ancestries differ by z-index
// and then place order; an ancestor comes before its descendants.
public final class ZOrderComparators {
    public static final Comparator<Object> BY_ZORDER = (a, b) -> {
        List<LayoutNodeRef> pathA = path(((NodeLink) a).node.layoutNode);
        List<LayoutNodeRef> pathB = path(((NodeLink) b).node.layoutNode);
        int depth = Math.min(pathA.size(), pathB.size());
        for (int i = 0; i < depth; i++) {
            LayoutNodeRef x = pathA.get(i);
            LayoutNodeRef y = pathB.get(i);
            if (x != y) {
                int byZ = Float.compare(x.zIndex, y.zIndex);
                return byZ != 0 ? byZ : Integer.compare(x.placeOrder, y.placeOrder);
            }
        }
        return Integer.compare(pathA.size(), pathB.size());
    };

    private static List<LayoutNodeRef> path(LayoutNodeRef node) {
        List<LayoutNodeRef> path = new ArrayList<>();
        for (LayoutNodeRef n = node; n != null; n = n.parent) {
            path.add(0, n);
        }
        return path;
    }

    private ZOrderComparators() {
    }
}
