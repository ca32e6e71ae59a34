package app.core;

// Stand-in for Compose UI's Modifier.Node under the name BaseNode; see ModifierNode.
public abstract class BaseNode extends ModifierNode {
}
