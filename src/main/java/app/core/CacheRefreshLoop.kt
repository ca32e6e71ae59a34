package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.roundToInt

internal suspend fun CoroutineScope.runDelayedRoomRefresh() {
    // Waits 700 ms before fetching, and any exception from the fetch is swallowed, so a failure
    // never reaches the caller.
    delay(700)
    try {
        RoomManager.fetchRoomDetails()
    } catch (e: Throwable) {
        // A failed refresh is ignored.
    }
}

internal suspend fun CoroutineScope.runAwaitedRoomRefresh() {
    // Suspends until the realtime client is available, so the fetch never runs before it.
    RealtimeManager.awaitClient()
    try {
        RoomManager.fetchRoomDetails()
    } catch (e: Throwable) {
        // A failed refresh is ignored.
    }
}

internal suspend fun CoroutineScope.runSyncLoop() {
    while (isActive) {
        delay(100)
        val pending = DeviceSync.pendingEvents
        val trackers = DeviceSync.trackers
        if (DeviceSync.clock != null && (trackers.isNotEmpty() || pending.isNotEmpty())) {
            val time = DeviceSync.currentTime()
            // Apply the latest queued event that is due for each key and keep the later ones queued.
            for ((key, events) in pending.toList()) {
                // Picks the last due event; e.g. events at 100, 200, 300 with time 250 give index
                // 1, so 200 is applied, 100 is dropped and 300 stays queued.
                val index = events.indexOfLast { it.time <= time }
                if (index >= 0) {
                    val event = events[index]
                    val remaining = events.subList(index + 1, events.size).toMutableList()
                    if (remaining.isEmpty()) {
                        pending.remove(key)
                    } else {
                        pending[key] = remaining
                    }
                    DeviceSync.updateState(key) { event }
                    DeviceSync.applyEvent(key, event.value, event.detail, EventSource.REMOTE)
                }
            }
            // Push a tracker's level only when its rounded value changed.
            for (key in trackers.keys.toList()) {
                // Only keys whose recorded source is REMOTE advance.
                if (DeviceSync.sources[key] == EventSource.REMOTE) {
                    val tracker = trackers[key] ?: continue
                    tracker.advance(time)
                    val rounded = tracker.position.roundToInt()
                    val changed: Int?
                    if (rounded == tracker.lastRounded) {
                        changed = null
                    } else {
                        tracker.lastRounded = rounded
                        changed = rounded
                    }
                    if (changed != null) {
                        DeviceSync.controller().setLevel(key, changed, ControlSource.NORNERIX_LINK)
                    }
                }
            }
            DeviceSync.notifyChanged()
        } else {
            // With no clock, or nothing pending or tracked, the stored sync job is cancelled and
            // cleared.
            DeviceSync.syncJob?.cancel(null)
            DeviceSync.syncJob = null
        }
    }
}
