package app.core;

// Stand-in for Compose UI's LayoutNode as the semantics code reads it: placement and attachment
// flags, the semantics id and the node chain with its inner coordinator.
public class UiLayoutNode {
    public final int semanticsId;
    public boolean placed;
    public boolean attached;
    public final NodeChain nodeChain = new NodeChain();
    public UiLayoutNode parent;
    /** The merging semantics modifier of this node, if any. */
    public SemanticsNodeModifier mergingModifier;

    public UiLayoutNode(int semanticsId) {
        this.semanticsId = semanticsId;
    }

    public boolean isPlaced() {
        return placed;
    }

    public boolean isAttached() {
        return attached;
    }

    /** Stand-in for Compose UI's NodeChain: the coordinators of one layout node. */
    public static final class NodeChain {
        public androidx.compose.ui.node.NodeCoordinator innerCoordinator = new androidx.compose.ui.node.a_2();
        public androidx.compose.ui.node.NodeCoordinator outerCoordinator = innerCoordinator;
    }
}
