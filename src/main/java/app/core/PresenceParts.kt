package app.core

import io.ably.lib.types.AblyException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * What PresenceCollector reads and calls: the room a collection is for ([ElapsedTime.value], the
 * room id), the work run while this phone is present in it ([Worker.execute]) and the presence
 * itself, kept in a state that holds the id of the room entered, or null ([runWithRetry],
 * [onRelease]). The presence data is DeviceSync's device list, as RealtimeManager enters it.
 */
class ElapsedTime(@JvmField val value: String)

/** How often, and how far apart, entering a room's presence is tried before it is given up. */
const val PRESENCE_ATTEMPTS = 5
const val PRESENCE_RETRY_MILLIS = 200L

/**
 * Connects, joins the room's channel and enters its presence with this phone's devices, trying again while
 * the realtime client is not there yet or the join fails. The state then holds the room id.
 */
suspend fun MutableBooleanState.runWithRetry(roomId: String, sink: MessageSink) {
    RealtimeManager.connect()
    repeat(PRESENCE_ATTEMPTS) {
        RealtimeManager.joinRoom(roomId)
        if (RealtimeManager.roomChannels.containsKey(roomId)) {
            value = roomId
            sink.post("presence:entered $roomId")
            return
        }
        delay(PRESENCE_RETRY_MILLIS)
    }
    sink.post("presence:failed $roomId")
}

/** Runs the worker's pass; true when it ended, false when it failed. */
suspend fun Worker.execute(): Boolean = try {
    doWork()
    true
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    false
}

/** Once the work is over, this phone leaves the presence it entered; the state is cleared. */
fun MutableBooleanState.onRelease(released: Boolean, sink: MessageSink) {
    val roomId = value as? String ?: return
    value = null
    val channel = RealtimeManager.roomChannels[roomId]
    try {
        channel?.presence?.leave(RealtimeManager.enterListener)
    } catch (e: AblyException) {
        AppLog.logInfo(e.message ?: e.toString())
    }
    sink.post(if (released) "presence:left $roomId" else "presence:left $roomId after a failed pass")
}
