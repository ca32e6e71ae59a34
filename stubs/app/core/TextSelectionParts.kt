// Stand-in for Compose foundation's text selection and bring-into-view internals under the names
// PassUtils gives them (TextFieldSelectionManager, its layout result holder, the selection
// handles, BringIntoViewParent and its lookup). The view stand-in lays out and selects no text
// itself: these keep what a caller sets (the layout's coordinator, the handle positions, the
// selection) and compute from it plainly; the handles draw nothing.
package app.core

import androidx.compose.ui.node.NodeCoordinator

/** TextFieldSelectionManager as the handle code reads it. */
class TextState {
    /** The text layout and where it is placed; null before the text is laid out. */
    @JvmField
    var layoutHolder: TextLayoutHolder? = null

    /** The selection: start in the high 32 bits, end in the low 32 bits (TextRange). */
    @JvmField
    var selection: Long = 0L

    /** Handle positions in root coordinates, as packed offsets. */
    @JvmField
    var startHandle: Long = 0L

    @JvmField
    var endHandle: Long = 0L

    fun handlePosition(isStartHandle: Boolean): Long = if (isStartHandle) startHandle else endHandle

    fun currentValue(): SelectionValue = SelectionValue(selection)
}

/** The layout result holder (TextLayoutResultProxy): the coordinator the text is placed by. */
class TextLayoutHolder(@JvmField var layoutCoordinates: NodeCoordinator?) {
    fun coordinates(): NodeCoordinator? = layoutCoordinates
}

/** TextFieldValue as far as the handles read it. */
class SelectionValue(@JvmField val selection: Long)

/** TextRange's packed form. */
object TextRanges {
    @JvmStatic
    fun start(range: Long): Int = (range shr 32).toInt()

    @JvmStatic
    fun end(range: Long): Int = range.toInt()

    @JvmStatic
    fun isCollapsed(range: Long): Boolean = start(range) == end(range)

    @JvmStatic
    fun min(range: Long): Int = minOf(start(range), end(range))

    @JvmStatic
    fun max(range: Long): Int = maxOf(start(range), end(range))
}

/** ResolvedTextDirection. */
enum class TextDirectionKind { Ltr, Rtl }

/** LayoutCoordinates.visibleBounds(): the coordinator's own bounds, clipped by its ancestors, in its own space. */
object CoordinateBounds {
    @JvmStatic
    fun visibleBounds(coordinates: NodeCoordinator): FloatRect {
        var root = coordinates
        while (root.y != null) {
            root = root.y
        }
        val clipped = root.localBoundsOf(coordinates, true)
        val origin = coordinates.localToRoot(0L)
        val x = PackedOffset.getX(origin)
        val y = PackedOffset.getY(origin)
        return FloatRect(clipped.left - x, clipped.top - y, clipped.right - x, clipped.bottom - y)
    }
}

/** Rect(topLeft, bottomRight). */
object RectFactory {
    @JvmStatic
    fun fromCorners(topLeft: Long, bottomRight: Long): FloatRect =
        FloatRect(PackedOffset.getX(topLeft), PackedOffset.getY(topLeft), PackedOffset.getX(bottomRight), PackedOffset.getY(bottomRight))
}

/** The drag callbacks of one selection handle (TextDragObserver). */
interface DragObserver {
    fun onStart(startPoint: Long)
    fun onDrag(delta: Long)
    fun onStop()
}

/** Where a handle is drawn (OffsetProvider). */
interface OffsetSource {
    fun provide(): Long
}

/** The drag observer of a handle: dragging moves the handle's position by the drag. */
class ToggleCallbackHolder(private val textState: TextState, private val isStartHandle: Boolean) : DragObserver {
    override fun onStart(startPoint: Long) {}

    override fun onDrag(delta: Long) {
        if (isStartHandle) {
            textState.startHandle = PackedOffset.plus(textState.startHandle, delta)
        } else {
            textState.endHandle = PackedOffset.plus(textState.endHandle, delta)
        }
    }

    override fun onStop() {}
}

/** The offset provider of a handle: its current position. */
class ToggleCallbackHolder2(private val textState: TextState, private val isStartHandle: Boolean) : OffsetSource {
    override fun provide(): Long = textState.handlePosition(isStartHandle)
}

/** The pointer-input block of a handle: detects drags and reports them to the observer. */
class PointerBlock(val kind: Int, completion: kotlin.coroutines.Continuation<Any?>?, val observer: DragObserver) :
    SuspendLambda2(2, completion), Function2<Any?, kotlin.coroutines.Continuation<Any?>, Any?> {
    // The stand-in's views deliver no pointer events to pointer-input blocks, so nothing is
    // awaited: the block ends at once.
    override fun invoke(scope: Any?, completion: kotlin.coroutines.Continuation<Any?>): Any? = kotlin.Unit

    override fun invokeSuspend(result: Any?): Any? = kotlin.Unit
}

/** SelectionHandle(offsetProvider, isStartHandle, direction, handlesCrossed, minTouchTargetSize, modifier). */
object SelectionHandles {
    @JvmStatic
    fun Handle(
        offsetSource: OffsetSource,
        isStartHandle: Boolean,
        direction: TextDirectionKind,
        handlesCrossed: Boolean,
        minTouchTargetSize: Long,
        modifier: Any?,
        composer: ComposerState,
        changed: Int,
    ) {
        // A handle is drawn only; the stand-in draws nothing.
    }
}

/** The key under which a BringIntoViewParent is provided to the nodes below it. */
object BringIntoViewKeys {
    @JvmField
    val PARENT: Any = "BringIntoViewParent"
}

/** BringIntoViewParent. */
interface BringIntoViewParent {
    suspend fun bringChildIntoView(childCoordinates: NodeCoordinator, boundsProvider: () -> FloatRect?)
}

/**
 * The parent used when no node above provides one: the platform one, which asks the host view to
 * show the rect. The stand-in's nodes have no views of their own, so there is nothing to scroll.
 */
class DefaultBringIntoViewParent(val node: Any?) : BringIntoViewParent {
    override suspend fun bringChildIntoView(childCoordinates: NodeCoordinator, boundsProvider: () -> FloatRect?) {
        boundsProvider()
    }
}

/** The bounds to bring into view: the given rect, or the coordinator's whole size when none is given. */
class RectSupplier(val rect: FloatRect?, val kind: Int, val coordinator: NodeCoordinator) : () -> FloatRect? {
    override fun invoke(): FloatRect? =
        rect ?: FloatRect(0.0f, 0.0f, coordinator.c0(), (coordinator.n and 0xffffffffL).toInt().toFloat())
}

/** Finding a node of a kind among a node's ancestors (traverseAncestors). */
object NodeTraversal {
    /** The stand-in's modifier nodes are not chained to parents, so none is found. */
    @JvmStatic
    fun findAncestor(node: Any?, key: Any?): Any? = null
}
