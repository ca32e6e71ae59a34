package app.core

/** The work a [Poller] runs: one pass of it per poll. */
interface Worker {
    suspend fun doWork()
}
