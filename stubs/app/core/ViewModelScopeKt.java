package app.core;

// Stand-in for Compose UI's node-traversal helpers (DelegatableNode's addLayoutNodeChildren, pop,
// requireLayoutNode) and Modifier.clip, under the holder the focus search and rows call.
public final class ViewModelScopeKt {
    /** Pushes the heads of the layout children of node's layout node, last child first. */
    public static void addLayoutNodeChildren(CallbackQueue stack, NodeLink node) {
        LayoutNodeRef layoutNode = requireLayoutNode(node);
        for (int i = layoutNode.children.size() - 1; i >= 0; i--) {
            stack.add(layoutNode.children.get(i).nodes.head);
        }
    }

    /** The last element, removed; null for a null or empty vector. */
    public static NodeLink pop(CallbackQueue stack) {
        if (stack == null || stack.size == 0) {
            return null;
        }
        return (NodeLink) stack.removeAt(stack.size - 1);
    }

    public static LayoutNodeRef requireLayoutNode(NodeLink node) {
        LayoutNodeRef layoutNode = node.node.layoutNode;
        if (layoutNode == null) {
            throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        }
        return layoutNode;
    }

    /** Modifier.clip(shape): the shape is not drawn here, so the chain is kept as it is. */
    public static ModifierList clip(Object modifier, Object shape) {
        return ModifierList.of(modifier);
    }

    private ViewModelScopeKt() {
    }
}
