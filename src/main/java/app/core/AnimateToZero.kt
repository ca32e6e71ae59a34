/*
 * Drives a float offset toward zero one frame at a time on the coroutine's frame clock. Each frame
 * runs a frame step that receives onStart, and onFrame is called after every frame. A running flag
 * rejects overlapping calls, and the frame time and value vector are reset whether the run ends
 * normally or fails.
 */
package app.core

import kotlinx.coroutines.currentCoroutineContext
import kotlin.math.abs

class AnimateToZero(spec: MotionSpec) {
    val vectorizedSpec: VectorizedSpec = spec.vectorize(Converters.floatConverter)

    var valueHolder: FloatVector = zeroValue

    var isRunning: Boolean = false

    var currentOffset: Float = 0f
    var lastFrameTime: Long = Long.MIN_VALUE

    suspend fun animateToZero(onStart: FrameValueCallback, onFrame: FrameEndCallback) {
        // Only one run at a time: a second call while isRunning is set throws
        // IllegalStateException instead of sharing the offset state.
        if (isRunning) {
            error(
                "animateToZero called while previous animation is running"
            )
        }

        val motionScale = currentCoroutineContext()[MotionTokens.alphaKey] as AlphaProvider?
        val durationScale = motionScale?.alpha ?: 1f

        isRunning = true

        try {
            // Stops once the offset magnitude is under 0.01; for example 0.005 exits the loop
            // while 0.02 runs another frame.
            while (!(abs(currentOffset) < 0.01f)) {
                val frameStep = ZeroingFrameStep(this, durationScale, onStart)

                FrameClocks.forContext(currentCoroutineContext()).withFrame(frameStep)

                onFrame()

                if (durationScale == 0f) {
                    break
                }
            }

            // A residue such as 0.005 passes the loop test but is not exactly zero, so one
            // settling frame runs.
            if (abs(currentOffset) != 0f) {
                val finalStep = DispatchLambda(this, 27, onStart)
                FrameClocks.forContext(currentCoroutineContext()).withFrame(finalStep)

                onFrame()
            }
        } finally {
            // Reset the state
            lastFrameTime = Long.MIN_VALUE
            valueHolder = zeroValue
            isRunning = false
        }
    }

    companion object {
        @JvmField
        val zeroValue = FloatVector(0f)
    }
}
