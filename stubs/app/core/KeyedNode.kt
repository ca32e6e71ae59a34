package app.core

// Stand-in for Compose UI's TraversableNode as a walk by key reads it (a TraversalNode with its
// key): traverseKey is the key traversals of its kind look for.
interface KeyedNode : TraversalNode {
    fun traverseKey(): Any
}
