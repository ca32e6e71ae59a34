package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Stand-in for the renamed library base of SyncTask: the coroutine scope its event handlers launch
 * their work in (started on the calling thread).
 */
open class SyncBase {
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    fun scope(): CoroutineScope = coroutineScope

    fun CoroutineScope.launchTask(lambda: SyncLambda): Job = launch { lambda.run() }
}

/** Stand-in for the renamed library listener of sync events and the owner's stop and destroy. */
interface SyncListener {
    fun onEvent(event: SyncEvent, thread: EventThread, size: Long)

    fun onStop()

    fun onDestroy()
}

/** Stand-in for a renamed library event, identified by its code. */
class SyncEvent(@JvmField val code: Int)

/** Stand-in for the renamed library's note of which thread delivered an event. */
enum class EventThread { Main, Background }

/** Stand-in for the renamed library's request signal sent on SyncTask's channel. */
class PendingSignal

/** Stand-in for the renamed library's signal that withdraws an earlier PendingSignal. */
class ClearSignal(@JvmField val signal: PendingSignal)

/**
 * Stand-in for the compiled suspend lambdas SyncTask launches: kind 0 sends a pending signal, kind
 * 1 clears it.
 */
class SyncLambda(@JvmField val task: SyncTask, @JvmField val completion: kotlin.coroutines.Continuation<*>?, @JvmField val kind: Int) {
    suspend fun run() {
        when (kind) {
            0 -> task.sendPending(task)
            1 -> task.clearPending(task)
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
