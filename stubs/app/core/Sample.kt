package app.core

// Stand-in for Compose foundation's ScrollScope under the name Sample: the scope a scroll or fling
// runs in; scrollBy scrolls by pixels and answers the pixels consumed. ScrollDragController names
// it ScrollScope.
interface Sample {
    fun scrollBy(pixels: Float): Float
}
