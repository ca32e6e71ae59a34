package app.core;

// Stand-in for Compose UI's TailModifierNode: the last entry of a layout node's chain, where walks
// up from a child layout node start.
public class NodeParentLink extends NodeLink {
}
