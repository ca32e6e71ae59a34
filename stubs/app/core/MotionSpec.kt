package app.core

/*
 * Stands in for Compose animation's AnimationSpec<Float> under the name MotionSpec: vectorize
 * gives the spec over the float's one-dimensional vector (FloatVector). The stand-in runs no
 * animation frames, so every spec vectorizes to one that is at its target at once (VectorizedSpec).
 */
interface MotionSpec {
    fun vectorize(converter: VectorConverter): VectorizedSpec = VectorizedSpec()
}
