package app.core

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.awaitCancellation

/*
 * Stands in for the Compose pointer-input pieces SeekUtils (foundation's drag-gesture detection)
 * names: PointerEvent (ScrollStateInfo, its changes), PointerInputChange (ListItemInfo), the
 * pointer-input node whose last event a handler reads (PointerInputNode.layoutInfo),
 * ViewConfiguration (TouchConfig), PointerEventTimeoutCancellationException
 * (ScrollTimeoutException), awaitEachGesture (GestureScope.repeatGestures), and the per-gesture
 * body of detectDragGestures with its callbacks (SeekGestureLoop, SeekPolicy, StartCallback,
 * EndCallback: their arguments kept), and awaitLongPressOrCancellation's tracking lambda
 * (SeekTracker, which runs StateSyncJob). The Compose stand-in delivers no pointer events, so no
 * gesture ever starts: repeatGestures waits until cancelled, as GestureLoops.detect does.
 */

/** One pointer's change in an event: id, pressed now and before, position now and before, consumed. */
class ListItemInfo(
    @JvmField val index: Long,
    @JvmField val selectable: Boolean,
    @JvmField val previousPressed: Boolean,
    @JvmField val position: Long,
    @JvmField val previousPosition: Long,
    @JvmField val consumed: Boolean,
) {
    fun isConsumed(): Boolean = consumed

    /** changedToUpIgnoreConsumed: pressed before, not now. */
    fun isReleased(): Boolean = previousPressed && !selectable

    /** positionChangeInternal: the move since the last event (none once consumed, unless ignored). */
    fun positionDelta(ignoreConsumed: Boolean): Long {
        if (!ignoreConsumed && consumed) return EmptyContent.offset(0f, 0f)
        val dx = Float.fromBits((position ushr 32).toInt()) - Float.fromBits((previousPosition ushr 32).toInt())
        val dy = Float.fromBits(position.toInt()) - Float.fromBits(previousPosition.toInt())
        return EmptyContent.offset(dx, dy)
    }

    /**
     * isOutOfBounds(size, extendedTouchPadding): the position lies outside the node's size (IntSize,
     * width in the high word) grown on each side by the padding (Size, packed as floats).
     */
    fun isOutOfBounds(size: Long, extendedTouchPadding: Long): Boolean {
        val x = Float.fromBits((position ushr 32).toInt())
        val y = Float.fromBits(position.toInt())
        val padX = Float.fromBits((extendedTouchPadding ushr 32).toInt())
        val padY = Float.fromBits(extendedTouchPadding.toInt())
        val width = (size ushr 32).toInt()
        val height = size.toInt()
        return x < -padX || x > width + padX || y < -padY || y > height + padY
    }
}

class ScrollStateInfo(@JvmField val items: List<ListItemInfo>)

class PointerInputNode(@JvmField var layoutInfo: ScrollStateInfo)

class TouchConfig(private val longPressTimeoutMillis: Long) {
    fun timeoutMillis(): Long = longPressTimeoutMillis
}

class ScrollTimeoutException(time: Long) : CancellationException("Timed out waiting for $time ms")

/**
 * awaitLongPressOrCancellation's tracking lambda, run under the long-press timeout: its body is
 * StateSyncJob's run over the tracked and the last pressed pointer.
 */
class SeekTracker(
    @JvmField val currentItem: Ref.ObjectRef<ListItemInfo?>,
    @JvmField val lastItem: Ref.ObjectRef<ListItemInfo?>,
    completion: Continuation<*>?,
) : suspend (ListScrollState) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: ListScrollState) {
        StateSyncJob(currentItem as Ref.ObjectRef<ListItemInfo>, lastItem).run(scope)
    }
}

object SeekPolicy {
    @JvmField val DEFAULT: Any = SeekPolicy
}

class StartCallback(@JvmField val onStart: (Long) -> Unit, @JvmField val kind: Int)

class EndCallback(@JvmField val kind: Int, @JvmField val onEnd: () -> Unit)

class SeekGestureLoop(
    @JvmField val policy: Any?,
    @JvmField val overSlop: Ref.LongRef,
    @JvmField val orientationLock: Any?,
    @JvmField val onStart: StartCallback,
    @JvmField val onSeek: (ListItemInfo, Long) -> Unit,
    @JvmField val onCancel: () -> Unit,
    @JvmField val onEnd: EndCallback,
    completion: Continuation<*>?,
)

/** awaitEachGesture: no pointer events come, so no gesture starts; waits until cancelled. */
suspend fun GestureScope.repeatGestures(gesture: SeekGestureLoop) {
    awaitCancellation()
}
