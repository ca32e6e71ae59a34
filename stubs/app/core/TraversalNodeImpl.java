package app.core;

// Stand-in for a traversable modifier node under the name TraversalNodeImpl: whether it matches
// what the traversal looks for.
public class TraversalNodeImpl extends ModifierNode implements TraversalNode {
    public boolean matched;
}
