package app.core;

// Stand-in for a traversable node that may block a traversal, under the name TraversalStop.
public class TraversalStop extends ModifierNode implements TraversalNode {
    public boolean blocking;
}
