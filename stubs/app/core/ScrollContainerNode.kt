package app.core

// Stand-in for Compose foundation's ScrollableContainerNode under the name ScrollContainerNode: the
// node a scrollable puts in its chain, found by its traverse key; enabled while the scrollable is.
class ScrollContainerNode(@JvmField var enabled: Boolean) : NodeLink(), KeyedNode {
    override fun traverseKey(): Any = TraverseKeys.TARGET_KEY
}
