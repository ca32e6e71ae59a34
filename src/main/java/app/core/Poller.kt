package app.core

import kotlinx.coroutines.yield

class Poller(private val worker: Worker) {
    /**
     * Runs one doWork pass; exceptions propagate to the caller.
     */
    suspend fun run() {
        worker.doWork()
    }

    /** One poll: a single pass of the worker. */
    suspend fun poll() {
        run()
    }

    companion object {
        /** Polls [poller] over and over until the calling coroutine is cancelled. */
        suspend fun runLoop(poller: Poller) {
            while (true) {
                yield()
                poller.poll()
            }
        }
    }
}
