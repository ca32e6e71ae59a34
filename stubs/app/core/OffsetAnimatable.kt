package app.core

import kotlin.coroutines.Continuation

// Stand-in for Compose animation's Animatable of an offset under the name OffsetAnimatable: its
// value (currentValue, a PackedOffset) and whether an animation runs (runningState, a state). The
// stand-in runs no animation frames (see OffsetAnimation): snapTo (compiled form, continuation
// first as called) sets the value at once.
class OffsetAnimatable(initialValue: PackedOffset) {
    @JvmField
    val runningState = SnapshotMutableState(false, null)

    private var value: PackedOffset = initialValue

    fun currentValue(): PackedOffset = value

    fun snapTo(completion: Continuation<*>, target: PackedOffset): Any? {
        value = target
        return Unit
    }

    /** The value an animation leaves, set by OffsetAnimation. */
    internal fun settle(target: PackedOffset) {
        value = target
    }
}
