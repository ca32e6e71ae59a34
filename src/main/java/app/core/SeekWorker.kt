/*
 * Seeks the controller backward when mode is 0 and forward for any other mode.
 */
package app.core

class SeekWorker(
    private val controller: ScrollController,
    private val mode: Int,
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (mode) {
            0 -> controller.seek(ScrollDirection.BACKWARD)
            else -> controller.seek(ScrollDirection.FORWARD)
        }
    }
}
