/*
 * Asks a connected device for its firmware version up to two times, 3000 ms apart. Before and
 * after each wait it stops early once the device is no longer connected, has no connection job, or
 * already reports a firmware version. The `finally` block clears the connection's active flag on
 * return, on failure and on cancellation.
 */
package app.core

import kotlinx.coroutines.delay

class ConnectRetryJob(
    private val deviceManager: BleScanner,
    private val deviceId: String,
) {
    suspend fun run() {
        val connected = ConnectionState.CONNECTED
        // Evaluates to 3000 ms.
        val retryDelayMs = maxOf(2000L, 3000L)
        try {
            // Attempt 0 runs at once, and attempt 1 runs only after the wait.
            for (attempt in 0 until 2) {
                if (attempt > 0) {
                    if (!isStillConnecting(connected)) return
                    delay(retryDelayMs)
                    if (!isStillConnecting(connected)) return
                }

                if (!deviceManager.requestFirmwareVersion(deviceId).isNullOrEmpty()) return
            }

            if (deviceManager.connectionStates.value[deviceId] == connected) {
                deviceManager.findDevice(deviceId)
            }
        } finally {
            deviceManager.existingConnection(deviceId)?.active = false
        }
    }

    private fun isStillConnecting(connected: ConnectionState): Boolean =
        deviceManager.connectionStates.value[deviceId] == connected &&
        deviceManager.connection(deviceId).job != null &&
        deviceManager.findDevice(deviceId)?.firmwareVersion == null
}
