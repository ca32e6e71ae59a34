/*
 * Tries to reconnect one known device after a fixed delay. It starts a scan if none is running and
 * looks for the address in the scan results. If the device is not found, it schedules another
 * reconnect; if it is found, it resets the status and connects.
 */
package app.core

import com.nornerix.app.device.model.DeviceInfo
import com.nornerix.app.device.model.address
import kotlinx.coroutines.delay

class DeviceReconnector(
    private val manager: BleScanner,
    private val attempts: Int,
    private val deviceAddress: String,
    private val deviceName: String,
    private val status: BLEDeviceConnection
) {
    suspend fun run() {
        delay(2000L)

        if (!manager.scanning.value) manager.ensureSync()

        var device: DeviceInfo? = manager.scanResults.value.find { it.address == deviceAddress }
        var tries = 0
        // Makes up to three more lookups one second apart, so with the 2 s delay first, the device
        // has about 5 s to show up in the results.
        while (device == null && tries < 3) {
            delay(1000L)
            device = manager.scanResults.value.find { it.address == deviceAddress }
            tries++
        }

        if (device == null) {
            manager.scheduleReconnect(deviceAddress, deviceName)
            return
        }

        status.retryCount = 0
        status.error = null

        val state = manager.connectionStates.value[device.id]
        // Skips connect when a link is already up or in progress, which avoids a duplicate
        // attempt.
        if (state != ConnectionState.CONNECTED && state != ConnectionState.CONNECTING) {
            manager.connect(device.id, false)
        }
    }
}
