package app.core;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Compose UI's LayoutNode as focus search reads it: its chain, its parent and
// children, whether it is placed, and its z-index and place order among its siblings; owner is the
// Android view it is composed in (the AndroidComposeView, here a ComposeHostView).
public class LayoutNodeRef {
    public final NodeHolder nodes = new NodeHolder();
    public LayoutNodeRef parent;
    public final List<LayoutNodeRef> children = new ArrayList<>();
    public boolean isPlaced = true;
    public float zIndex;
    public int placeOrder;
    public android.view.View owner;

    public LayoutNodeRef getParentLayoutNode() {
        return parent;
    }
}
