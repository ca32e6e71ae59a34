package app.core

// Stand-in for the frame block of Compose foundation's semanticsScrollBy (kind 5 of its lambda
// class, under the name UpdateLambda): each frame scrolls the controller by the animated value's
// change since the last frame, through the nested-scroll scope as user input (source 1), and adds
// what was consumed to the holder.
class UpdateLambda(
    @JvmField val consumed: FloatHolder?,
    @JvmField val controller: ScrollDragController,
    @JvmField val scope: ScrollSession?,
    @JvmField val kind: Int,
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        val holder = consumed!!
        holder.value += FlingScopeAdapter.scrollAlongAxis(controller, scope!!, value - holder.value, 1)
    }
}
