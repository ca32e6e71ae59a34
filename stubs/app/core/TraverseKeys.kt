package app.core

// Stand-in for the traverse key of Compose foundation's ScrollableContainerNode under the holder
// TraverseKeys: the key a scrollable container answers (ScrollContainerNode), which a clickable
// node's press looks for among its ancestors.
object TraverseKeys {
    @JvmField
    val TARGET_KEY: Any = "androidx.compose.foundation.gestures.ScrollableContainerNode"
}
