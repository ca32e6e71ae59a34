/*
 * Tracks at most one outstanding PendingSignal and reports it on pendingRequest. A new signal is
 * sent only when none is held, and clearing sends a ClearSignal that wraps it, then forgets it.
 * Main-thread events with codes 4 and 5 launch work on scope(), and stop or destroy clears the
 * signal without suspending.
 */
package app.core

class SyncTask(var pendingRequest: kotlinx.coroutines.channels.SendChannel<Any>) : SyncBase(), SyncListener {

    private var pendingSignal: PendingSignal? = null

    suspend fun sendPending(task: SyncTask) {
        // pendingSignal is set before the suspending send, so a second call during the wait sends
        // nothing.
        if (task.pendingSignal == null) {
            val signal = PendingSignal()
            task.pendingSignal = signal
            val channel = task.pendingRequest
            channel.send(signal)
        }
    }

    suspend fun clearPending(task: SyncTask) {
        val current = task.pendingSignal
        if (current != null) {
            val clear = ClearSignal(current)
            task.pendingSignal = null
            task.pendingRequest.send(clear)
        }
    }

    /**
     * Lifecycle callbacks cannot suspend, so this uses trySend instead of send.
     */
    fun clearPendingSignal() {
        val current = pendingSignal
        if (current != null) {
            val clear = ClearSignal(current)
            pendingRequest.trySend(clear)
            pendingSignal = null
        }
    }

    override fun onEvent(event: SyncEvent, thread: EventThread, size: Long) {
        // Events from other threads are ignored.
        if (thread != EventThread.Main) return

        when (event.code) {
            4 -> {
                scope().launchTask(SyncLambda(this, null, 0))
            }
            5 -> {
                scope().launchTask(SyncLambda(this, null, 1))
            }
        }
    }

    override fun onStop() {
        clearPendingSignal()
    }

    override fun onDestroy() {
        clearPendingSignal()
    }
}
