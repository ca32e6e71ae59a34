package app.core

import kotlin.coroutines.Continuation

// Stand-in for Compose animation's animate(0f, targetValue, ...) with its defaults (compiled form,
// the continuation passed by hand) under the holder Animations. The stand-in runs no animation
// frames: the animation runs one frame, at its target with no velocity, and ends.
object Animations {
    @JvmStatic
    fun animateDefault(targetValue: Float, spec: MotionSpec?, block: UpdateLambda, completion: Continuation<*>, mask: Int): Any? {
        block.invoke(targetValue, 0f)
        return Unit
    }
}
