package app.core

/**
 * Coroutine d'une boucle de worker : la variante 0 appelle [Poller.runLoop],
 * les autres appellent [Poller.poll] sur le worker.
 */
internal class WorkerLoopCoroutine(
    private val variant: Int,
    private val worker: Poller,
) {
    suspend fun run() {
        // Only variant 0 runs the full loop; every other variant value calls poll once.
        if (variant == 0) {
            Poller.runLoop(worker)
        } else {
            worker.poll()
        }
    }
}
