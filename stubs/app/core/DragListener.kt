package app.core

// Stand-in for the nested-scroll scope that Compose foundation's ScrollingLogic hands its scroll
// blocks, under the name DragListener: a scroll runs in the controller's current ScrollScope through
// the nested-scroll chain (ScrollDragController.dispatchNestedScroll).
class DragListener(@JvmField val controller: ScrollDragController) : ScrollSession {
    override fun scrollBy(offset: Long, source: Int): Long =
        ScrollDragController.dispatchNestedScroll(controller, controller.scrollScope, offset, source)
}
