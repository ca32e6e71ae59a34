package app.core;

// Stand-in for Compose UI's Modifier.Node as DeviceUiKt reads it: node is the node's own head
// (itself for a plain node), isAttached whether it is attached to a layout node, coordinator the
// coordinator it is placed by.
public class ModifierNode implements DelegatableNode {
    public ModifierNode node = this;
    public boolean isAttached;
    public androidx.compose.ui.node.NodeCoordinator coordinator;
}
