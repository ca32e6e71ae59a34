package app.core;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.semantics.SemanticsConfiguration;

// Stand-in for Compose UI's SemanticsNode: one node of the semantics tree with its layout node,
// its outermost semantics modifier node, its own (unmerged) configuration and its children.
public class SemNode {
    public final int id;
    public final UiLayoutNode layoutNode;
    public final boolean isFake;
    public final Object outerNode;
    public final SemanticsConfiguration unmergedConfig;
    public SemNode parentNode;
    public final List<SemNode> children = new ArrayList<>();

    public SemNode(int id, UiLayoutNode layoutNode, boolean isFake, ModifierNode outerNode,
            SemanticsConfiguration unmergedConfig) {
        this.id = id;
        this.layoutNode = layoutNode;
        this.isFake = isFake;
        this.outerNode = outerNode;
        this.unmergedConfig = unmergedConfig;
    }

    public SemNode parent() {
        return parentNode;
    }

    /** The coordinator of the outer semantics node, when it is attached. */
    public NodeCoordinator findCoordinator() {
        ModifierNode node = (ModifierNode) outerNode;
        return node.isAttached ? node.coordinator : null;
    }

    /** Bounds in the root's space; zero when the node is not attached. */
    public FloatRect boundsInRoot() {
        NodeCoordinator coordinator = findCoordinator();
        if (coordinator == null) {
            return FloatRect.ZERO;
        }
        NodeCoordinator root = coordinator;
        while (root.y != null) {
            root = root.y;
        }
        return root.localBoundsOf(coordinator, true);
    }

    /** The children (flags as Compose's getChildren: include replaced, unmerged, ...); a copy. */
    public static List childrenOf(SemNode node, int flags) {
        return new ArrayList<>(node.children);
    }
}
