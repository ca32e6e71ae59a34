package app.core

import kotlin.coroutines.Continuation

// Stand-in for Compose animation's Animatable.animateTo with its defaults (compiled form, the
// continuation passed by hand) under the holder OffsetAnimation. The stand-in runs no animation
// frames: the animation runs one frame, at its target, calls the frame block once and ends.
object OffsetAnimation {
    @JvmStatic
    fun animateToDefault(
        animatable: OffsetAnimatable,
        target: PackedOffset,
        spec: MotionSpec?,
        block: OffsetUpdateCallback,
        completion: Continuation<*>,
        mask: Int,
    ): Any? {
        animatable.runningState.setValue(true)
        animatable.settle(target)
        block.invoke(animatable)
        animatable.runningState.setValue(false)
        return Unit
    }
}
