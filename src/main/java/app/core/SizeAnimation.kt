/*
 * Runs a fling along the controller's orientation using one axis of a packed velocity, then stores
 * the leftover velocity back into the holder. The axis value passes through reverseFloat before
 * and after the fling behavior's emit. The result is written into that axis, and the other axis is
 * set to 0.
 */
package app.core

class SizeAnimation(
    val controller: ScrollDragController,
    val velocityHolder: LongHolder,
    val velocity: Long,
) {
    suspend fun invokeSuspend(session: ScrollSession) {
        val horizontal = ScrollOrientation.Horizontal
        val adapter = FlingScopeAdapter(this.controller, session)
        val flingHandler: ValueCollector = this.controller.flingBehavior
        val holder: LongHolder = this.velocityHolder
        val previous = holder.value
        val currentOrientation: ScrollOrientation = this.controller.orientation
        // Only the component matching the current orientation is flung; the other axis of the
        // packed velocity is ignored.
        val available = this.controller.reverseFloat(
            if (currentOrientation == horizontal) VelocityPacking.x(this.velocity) else VelocityPacking.y(this.velocity)
        )
        // emit's result is cast to Number so that any numeric return type converts to Float.
        val remaining = (flingHandler.emit(
            adapter,
            available
        ) as Number).toFloat()

        val adjusted = this.controller.reverseFloat(remaining)
        holder.value = if (this.controller.orientation == horizontal) {
            VelocityPacking.copy(previous, adjusted, 0f, 2)
        } else {
            VelocityPacking.copy(previous, 0f, adjusted, 1)
        }
    }
}
