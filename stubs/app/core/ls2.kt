package app.core

// Stand-in for Compose UI's nested-scroll node under its obfuscated name ls2: whether it is
// attached (x), its pre-fling (J) and post-fling (v) answers, the velocity it consumes, and its
// pre-scroll and post-scroll answers (from a source, the packed offset it consumes).
// ScrollDragController names it NestedScrollParent.
abstract class ls2 {
    @JvmField var x = false

    abstract suspend fun J(available: kk4): kk4

    abstract suspend fun v(consumed: kk4, available: kk4): kk4

    abstract fun onPreScroll(source: Int, available: Long): Long

    abstract fun onPostScroll(source: Int, consumed: Long, available: Long): Long
}

typealias NestedScrollParent = ls2
