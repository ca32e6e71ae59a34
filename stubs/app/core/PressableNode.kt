package app.core

// Stand-in for Compose foundation's clickable node (AbstractClickableNode) as its delayed press
// reads it: a modifier node (NodeLink) and the press it has emitted (pressInteraction).
open class PressableNode : NodeLink() {
    @JvmField
    var pressInteraction: PressStart? = null
}
