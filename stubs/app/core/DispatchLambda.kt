package app.core

/*
 * Stands in for a merged lambda class of Compose foundation under the name DispatchLambda; kind 27
 * is the last frame block of UpdatableAnimationState.animateToZero: the offset left below the
 * visibility threshold is handed to the callback as this frame's change, and the offset is zero.
 */
class DispatchLambda(
    private val target: Any,
    private val kind: Int,
    private val callback: Any,
) : (Long) -> Unit {
    override fun invoke(frameTime: Long) {
        when (kind) {
            27 -> {
                val state = target as AnimateToZero
                val remaining = state.currentOffset
                state.currentOffset = 0f
                @Suppress("UNCHECKED_CAST")
                (callback as FrameValueCallback)(remaining)
            }
            else -> throw IllegalStateException("DispatchLambda kind $kind is not joined")
        }
    }
}
