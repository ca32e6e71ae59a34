/*
 * Starts a retrying room call in the background, suspends until the worker finishes, then launches
 * a release call with the worker's result; both launches share one scope.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PresenceCollector(
    private val scope: CoroutineScope,
    private val roomApi: MutableBooleanState,
    private val messageSink: MessageSink,
) {
    suspend fun collect(worker: Worker, elapsed: ElapsedTime) {
        val roomId = elapsed.value
        scope.launch {
            roomApi.runWithRetry(roomId, messageSink)
        }
        val released = worker.execute()
        scope.launch {
            roomApi.onRelease(released, messageSink)
        }
    }
}
