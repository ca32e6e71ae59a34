package app.core;

// Stand-in for a traversable node that can be disabled, under the name TraversalTarget: a
// traversal skips the subtree of a disabled one.
public class TraversalTarget extends ModifierNode implements TraversalNode {
    public boolean enabled = true;
}
