package app.core

import kotlin.jvm.internal.Ref

// Stand-in for the visitor of Compose foundation's hasScrollableContainer (kind 0 of its lambda
// class, under the name AncestorVisitor): each scrollable container ancestor sets the flag when it
// is enabled; the walk goes on (true) until the flag is set.
class AncestorVisitor(@JvmField val found: Ref.BooleanRef, @JvmField val kind: Int) : (Any?) -> Boolean {
    override fun invoke(node: Any?): Boolean {
        found.element = found.element || (node as ScrollContainerNode).enabled
        return !found.element
    }
}
