/*
 * Turns drag and fling input into scrolls along one axis, honouring reverseDirection and a
 * nested-scroll parent. Flings and other scroll work go through scrollWithPriority, which hands
 * them to dragLogic. dispatchNestedScroll splits each delta among three parties: the parent's
 * pre-scroll, this scroller's scrollBy, and the parent's post-scroll. Helper methods convert
 * between packed offsets and main-axis floats.
 */
package app.core

class ScrollDragController(
    var dragLogic: DragLogic,
    var scrollState: FlingAnimator,
    var flingBehavior: ValueCollector,
    var orientation: Orientation,
    var reverseDirection: Boolean,
    var overscrollParent: NestedScrollCoordinator
) {

    var scrollScope: ScrollScope = androidx.compose.foundation.gestures.a_2.a_3
    var scrollEpoch = 1
    val dragListener = DragListener(this)

    val settleDispatcher = CollectLambda(9, this)

    /**
     * l is placed in a mutable holder that the settle block receives; the returned velocity is
     * whatever value is left there, which is l if nothing writes to it.
     */
    suspend fun flingToSettle(l: Long): Velocity {
        val value = LongHolder()
        value.value = l
        scrollWithPriority(
            dr = DragPriority.Default,
            dl = SettleBlock(
                this,
                value,
                l,
                null
            )
        )
        return Velocity(value.value)
    }

    /**
     * When reversed, the sign flips, so 5f becomes -5f.
     */
    fun reverseFloat(f: Float): Float = if (reverseDirection) f * -1.0f else f

    fun reverseOffset(l: Long): Long =
        if (reverseDirection) OffsetMath.times(
            f = -1.0f,
            v = l
        ) else l

    /**
     * All scroll work runs inside dragLogic.drag at the given priority, with dl wrapped together
     * with this controller.
     */
    suspend fun scrollWithPriority(dr: DragPriority, dl: Function2<Any?, Any?, Any?>) {
        dragLogic.drag(
            dr,
            BackgroundTaskLambda(
                this,
                dl,
                null,
                0
            )
        )
    }

    fun mainAxisValue(l: Long): Float =
        if (orientation == Orientation.Horizontal) OffsetMath.getX(l) else OffsetMath.getY(l)

    /**
     * Zero short-circuits to 0L; any other value lands on the main axis, with 0 on the cross axis.
     */
    fun toOffset(f: Float): Long = when {
        f == 0.0f -> 0L
        orientation == Orientation.Horizontal -> OffsetFactory.create(
            f,
            0.0f
        )

        else -> OffsetFactory.create(
            0.0f,
            f
        )
    }

    companion object {
        @JvmStatic
        fun dispatchNestedScroll(wp: ScrollDragController, to: ScrollScope, l: Long, i: Int): Long {
            val parent = wp.overscrollParent.parent
            // With no parent, or when its x is false, the pre-scroll consumes nothing (0L).
            val ls1 =
                if (parent != null && parent.x) q33.p(parent) as NestedScrollParent else null
            val l2 = ls1?.onPreScroll(i, l) ?: 0L
            val g = OffsetMath.minus(l, l2)
            // The remainder is flipped into scroll direction, reduced to a main-axis float,
            // scrolled, rebuilt as an offset and flipped back, so d is in the caller's
            // coordinates.
            val d = wp.reverseOffset(
                wp.toOffset(
                    to.scrollBy(
                        wp.mainAxisValue(
                            wp.reverseOffset(
                                OffsetMath.copy(
                                    g,
                                    0.0f,
                                    when (wp.orientation) {
                                        Orientation.Horizontal -> 1
                                        else -> 2
                                    }
                                )
                            )
                        )
                    )
                )
            )
            // Delta that neither the pre-scroll nor this scroller used.
            val g1 = OffsetMath.minus(g, d)
            // The parent is read again, since scrolling may have changed it.
            val laterParent = wp.overscrollParent.parent
            val ls3 =
                if (laterParent != null && laterParent.x) q33.p(laterParent) as NestedScrollParent else null
            val l3 = ls3?.onPostScroll(i, d, g1) ?: 0L
            // Total consumed. For example, with a 10 px delta on the main axis where the parent
            // pre-consumes 3, scrollBy takes 5 and the post-scroll takes 2, the result is 3 + 5 +
            // 2 = 10.
            return OffsetMath.plus(OffsetMath.plus(l2, d), l3)
        }
    }
}
