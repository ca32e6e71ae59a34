package app.core;

// Stand-in for the node that starts a traversal, under the name TraversalOwner.
public interface TraversalOwner {
}
