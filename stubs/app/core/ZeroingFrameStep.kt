package app.core

import kotlin.math.roundToLong

/*
 * Stands in for the frame block of Compose foundation's UpdatableAnimationState.animateToZero
 * under the name ZeroingFrameStep: at a frame's time it moves the offset along the vectorized spec
 * toward zero (play time since the last frame, divided by the duration scale; the whole duration
 * when the scale is 0), keeps the velocity and frame time, and hands the change to the callback.
 */
class ZeroingFrameStep(
    private val state: AnimateToZero,
    private val durationScale: Float,
    private val onValue: FrameValueCallback,
) : (Long) -> Unit {
    override fun invoke(frameTime: Long) {
        if (state.lastFrameTime == Long.MIN_VALUE) {
            state.lastFrameTime = frameTime
        }
        val current = FloatVector(state.currentOffset)
        val zero = AnimateToZero.zeroValue
        val playTime = if (durationScale == 0f) {
            state.vectorizedSpec.getDurationNanos(current, zero, state.valueHolder)
        } else {
            ((frameTime - state.lastFrameTime) / durationScale).roundToLong()
        }
        val newValue = state.vectorizedSpec.getValueFromNanos(playTime, current, zero, state.valueHolder).value
        state.valueHolder = state.vectorizedSpec.getVelocityFromNanos(playTime, current, zero, state.valueHolder)
        state.lastFrameTime = frameTime
        val delta = state.currentOffset - newValue
        state.currentOffset = newValue
        onValue(delta)
    }
}
