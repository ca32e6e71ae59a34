package app.core

// Stand-in for the controller a scroll action moves one step with (an accessibility page scroll)
// under the name ScrollController: seek moves backward or forward.
interface ScrollController {
    suspend fun seek(direction: ScrollDirection)
}

// Stand-in for the direction of such a step, under the name ScrollDirection.
enum class ScrollDirection { BACKWARD, FORWARD }
