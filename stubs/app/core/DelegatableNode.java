package app.core;

// Stand-in for Compose UI's DelegatableNode: a node of a modifier chain (ModifierNode is one).
// The code names it ModifierNode too where an interface extends it (CoordinatorAware).
public interface DelegatableNode {
}
