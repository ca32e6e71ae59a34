package app.core

class Poller(private val worker: Worker) {
    /**
     * Runs one doWork pass; exceptions propagate to the caller.
     */
    suspend fun run() {
        worker.doWork()
    }
}
