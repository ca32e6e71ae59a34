package app.core

/*
 * Stands in for Compose animation's VectorizedAnimationSpec<AnimationVector1D> under the name
 * VectorizedSpec: the value, velocity and duration of an animation from an initial vector to a
 * target vector. The stand-in runs no animation frames: at any play time the value is the target,
 * the velocity is zero and the duration is none.
 */
class VectorizedSpec {
    fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: FloatVector,
        targetValue: FloatVector,
        initialVelocity: FloatVector,
    ): FloatVector = targetValue

    fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: FloatVector,
        targetValue: FloatVector,
        initialVelocity: FloatVector,
    ): FloatVector = FloatVector(0f)

    fun getDurationNanos(initialValue: FloatVector, targetValue: FloatVector, initialVelocity: FloatVector): Long = 0L
}
