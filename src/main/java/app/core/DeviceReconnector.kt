package app.core

import com.nornerix.app.device.model.DeviceInfo
import kotlinx.coroutines.delay

class DeviceReconnector(
    private val manager: BleDeviceManager,
    private val attempts: Int,
    private val deviceAddress: String,
    private val deviceName: String,
    private val status: ConnectionStatus
) {
    suspend fun run() {
        delay(2000L)

        if (!manager.scanningFlag.value) manager.ensureSync()

        // Waits up to three more seconds (3 tries × 1 s) for the device to appear.
        var device: DeviceInfo? = manager.devices.value.find { it.address == deviceAddress }
        var tries = 0
        while (device == null && tries < 3) {
            delay(1000L)
            device = manager.devices.value.find { it.address == deviceAddress }
            tries++
        }

        // Still unseen after about 5 s: fall back to reconnecting by name and address.
        if (device == null) {
            manager.retryConnect(deviceName, deviceAddress)
            return
        }

        // Status is reset only once the device has been found.
        status.count = 0
        status.error = null

        val state = manager.connectionStates.value[device.id]
        // Skipped when already connected or connecting, so no duplicate connect is issued.
        if (state != ConnectionState.CONNECTED && state != ConnectionState.CONNECTING) {
            manager.connect(device.id, auto = false)
        }
    }
}
