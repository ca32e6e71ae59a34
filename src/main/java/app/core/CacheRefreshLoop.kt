/*
 * Three suspending helpers keep room and device sync state current. Two of them fetch room
 * details: one after a fixed 700 ms wait and one only once the realtime client is available; both
 * ignore any failure of the fetch itself. runSyncLoop polls every 100 ms while the scope is
 * active. On each tick it applies queued samples that are due, pushes changed smoothed levels for
 * devices in REMOTE mode, and notifies listeners. When no room is joined, or there are no trackers
 * and no queued samples, it cancels and clears the stored sync job.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.roundToInt

internal suspend fun CoroutineScope.runDelayedRoomRefresh() {
    delay(700)
    try {
        RoomManager.fetchRoomDetails()
    } catch (e: Throwable) {
        // A failed refresh is ignored.
    }
}

internal suspend fun CoroutineScope.runAwaitedRoomRefresh() {
    // A failure thrown by awaitClient is outside the try and propagates to the caller.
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
        val pending = DeviceSync.queuedSamples
        val trackers = DeviceSync.smoothingFilters
        if (DeviceSync.joinedRoomId != null && (trackers.isNotEmpty() || pending.isNotEmpty())) {
            val time = DeviceSync.now()
            // Apply the latest queued event that is due for each key and keep the later ones queued.
            for ((key, events) in pending.toList()) {
                // Example: events at times 10, 20 and 30 with time 25 give index 1, so the value
                // from 20 is applied, 10 is dropped and only 30 stays queued.
                val index = events.indexOfLast { it.time <= time }
                if (index >= 0) {
                    val event = events[index]
                    val remaining = events.subList(index + 1, events.size).toMutableList()
                    if (remaining.isEmpty()) {
                        pending.remove(key)
                    } else {
                        pending[key] = remaining
                    }
                    DeviceSync.updateDevices(key) { it.copy(levelPercent = event.value) }
                    // The device list copy and the level update both get the same sample, and the
                    // level is recorded as REMOTE.
                    DeviceSync.updateLevel(key, event.value, event.detail, ConnectionMode.REMOTE)
                }
            }
            // Push a tracker's level only when its rounded value changed.
            for (key in trackers.keys.toList()) {
                if (DeviceSync.modes[key] == ConnectionMode.REMOTE) {
                    // The key may have lost its tracker since the snapshot was taken; such keys
                    // are skipped.
                    val tracker = trackers[key] ?: continue
                    tracker.update(time)
                    // Example: input 42.6 rounds to 43, and if lastSentLevel is already 43,
                    // nothing is sent this tick.
                    val rounded = tracker.input.roundToInt()
                    val changed: Int?
                    if (rounded == tracker.lastSentLevel) {
                        changed = null
                    } else {
                        tracker.lastSentLevel = rounded
                        changed = rounded
                    }
                    if (changed != null) {
                        DeviceSync.scanner().updateSyncLevel(key, changed, MediaKind.NORNERIX_LINK)
                    }
                }
            }
            // Runs on every active tick, even when no sample or level changed.
            DeviceSync.notifyChanged()
        } else {
            DeviceSync.syncJob?.cancel(null)
            DeviceSync.syncJob = null
        }
    }
}
