package app.core;

// Stand-in for Compose UI's TraversableNode under the name TraversalNode: a modifier node a
// traversal by key visits.
public interface TraversalNode {
}
