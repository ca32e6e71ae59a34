package app.core

// Stand-in for the ScrollScope that Compose foundation's ScrollingLogic gives its fling behavior
// during a fling, under the name FlingScopeAdapter: pixels along the controller's axis, reversed as
// the controller is, scrolled through the nested-scroll scope as a side effect (source 2).
class FlingScopeAdapter(
    @JvmField val controller: ScrollDragController,
    @JvmField val session: ScrollSession,
) : ScrollScope {
    override fun scrollBy(pixels: Float): Float = scrollAlongAxis(controller, session, pixels, 2)

    companion object {
        /**
         * Scrolls pixels along the controller's axis (reversed as it is) through the nested-scroll
         * scope from the source; answers the pixels consumed, on the same terms.
         */
        @JvmStatic
        fun scrollAlongAxis(controller: ScrollDragController, session: ScrollSession, pixels: Float, source: Int): Float =
            controller.reverseFloat(
                controller.mainAxisValue(session.scrollBy(controller.reverseOffset(controller.toOffset(pixels)), source))
            )
    }
}
