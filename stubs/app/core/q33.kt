package app.core

// Stand-in for Compose UI's node-tree lookup under its obfuscated holder q33: p is the nearest
// nested-scroll ancestor of a node. The stand-in's views scroll themselves and build no tree of
// nested-scroll nodes, so a node has none above it.
object q33 {
    @JvmStatic
    fun p(node: ls2): Any? = null
}
