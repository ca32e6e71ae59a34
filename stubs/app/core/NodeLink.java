package app.core;

// Stand-in for Compose UI's Modifier.Node as focus search walks it: the node's own chain entry
// (node), its neighbours in the layout node's chain (parent towards the head, child towards the
// tail), the kinds it carries and the kinds carried by it and everything below it, whether it is
// attached, and the layout node that owns the chain. Nothing in the view stand-in builds these
// chains; focus search runs on what a caller links up.
public class NodeLink {
    public NodeLink node = this;
    public NodeLink parent;
    public NodeLink child;
    public int kindSet;
    public int aggregateChildKindSet;
    public boolean isAttached;
    public LayoutNodeRef layoutNode;
}
