package app.core;

// Stand-in for Compose UI's LayoutAwareModifierNode: a modifier node placed in a layout node.
public class LayoutAwareNode extends ModifierNode {
    public UiLayoutNode layoutNode;
}
