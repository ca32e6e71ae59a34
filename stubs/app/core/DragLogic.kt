package app.core

import kotlin.coroutines.Continuation

// Stand-in for Compose foundation's ScrollableState under the name DragLogic: drag is its
// scroll(priority, block), which runs block (a suspend lambda taking the ScrollScope) while no
// scroll of higher priority runs; isActive and isDragging are canScrollForward and
// canScrollBackward.
interface DragLogic {
    suspend fun drag(priority: DragPriority, block: Function2<Any?, Continuation<Unit>, Any?>)

    fun isActive(): Boolean

    fun isDragging(): Boolean
}
