package app.core;

// Stand-in for Compose UI's TraversableNode.Companion.TraverseDescendantsAction under the name
// TraversalDecision: what a traversal does after visiting a node.
public enum TraversalDecision {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal
}
