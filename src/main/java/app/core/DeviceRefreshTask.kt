/*
 * Runs one deferred action for a Bluetooth device, picked by label, against the owning BleScanner;
 * address names the device and value carries the RSSI for branch 3. Some branches only call into
 * the scanner or its repository, some wait first, and some build a six-byte command frame and pass
 * it to commandSender with two numbered QueryCallback objects. The delays in branches 1, 4, 5 and
 * 6 suspend the caller of run. Branches 4 and 6 then launch more work in the scanner's scope, so
 * run returns without waiting for that work to finish.
 */
package app.core

import com.nornerix.app.device.model.copy
import kotlinx.coroutines.launch

class DeviceRefreshTask(
    val label: Int,
    val owner: BleScanner,
    val address: String,
    var value: Int,
) {
    suspend fun run() {
        when (label) {
            0 -> owner.deviceRepository().setAutoConnect(address, true)
            1 -> {
                // Waits 15 seconds before reading the state, so a device that has reached
                // CONNECTED or DISCONNECTED by then is left alone.
                kotlinx.coroutines.delay(15000L)
                // Drop a connection attempt that is still pending after the timeout
                if (owner.connectionStates.value[address] == ConnectionState.CONNECTING) {
                    owner.connection(address).disconnect()
                    owner.setState(address, ConnectionState.DISCONNECTED)
                }
            }
            2 -> owner.deviceRepository().loadSortedDevices(address)
            3 -> {
                // Writes value as the RSSI of the matching device in both the connected list and
                // the scan results; a list without the device (index -1) is left untouched.
                val listA = owner.connectedDevices.value
                val idxA = listA.indexOfFirst { it.id == address }
                if (idxA >= 0) {
                    // Builds a changed copy and assigns it back rather than editing in place, so
                    // the flow's value becomes a new list object.
                    val mutableA = listA.toMutableList()
                    mutableA[idxA] = mutableA[idxA].copy(rssi = value)
                    owner.connectedDevices.value = mutableA
                }
                val listB = owner.scanResults.value
                val idxB = listB.indexOfFirst { it.id == address }
                if (idxB >= 0) {
                    val mutableB = listB.toMutableList()
                    mutableB[idxB] = mutableB[idxB].copy(rssi = value)
                    owner.scanResults.value = mutableB
                }
            }
            4 -> {
                kotlinx.coroutines.delay(500L)
                // Launched in the scanner's scope, so run ends after the 500 ms wait and does not
                // suspend for the reply.
                owner.scope.launch {
                    val payload = byteArrayOf(
                        0xAA.toByte(), 0x0E.toByte(),
                        0.coerceIn(0, 255).toByte(),
                        0.coerceIn(0, 255).toByte(),
                        0.coerceIn(0, 255).toByte(),
                        0x55.toByte(),
                    )
                    // Passes QueryCallback labels 4 and 5 as the two callbacks, the same pair used
                    // by the else branch.
                    owner.commandSender.request<String>(
                        address,
                        CommandType.SN,
                        payload,
                        QueryCallback(owner, address, 4),
                        QueryCallback(owner, address, 5),
                        "序列号",
                    )
                }
            }
            5 -> {
                kotlinx.coroutines.delay(300L)
                owner.setupFeatures(address)
            }
            6 -> {
                kotlinx.coroutines.delay(800L)
                val connectionWrapper = owner.connection(address)
                // Start the follow-up job only once per connection
                if (
                    owner.connectionStates.value[address] == ConnectionState.CONNECTED &&
                    connectionWrapper.gatt != null &&
                    !connectionWrapper.setupStarted
                ) {
                    // The flag is set before launching, so a later run of this branch for the same
                    // connection sees setupStarted and skips.
                    connectionWrapper.setupStarted = true
                    owner.scope.launch {
                        ConnectRetryJob(owner, address).run()
                    }
                }
            }
            7 -> {
                // Frame: 0xAA header, command, three parameter bytes, 0x55 trailer
                val payload = byteArrayOf(
                    0xAA.toByte(), 0x06.toByte(),
                    0.coerceIn(0, 255).toByte(),
                    0.coerceIn(0, 255).toByte(),
                    0.coerceIn(0, 255).toByte(),
                    0x55.toByte(),
                )
                owner.commandSender.request(
                    address,
                    CommandType.BATTERY,
                    payload,
                    QueryCallback(owner, address, 2),
                    QueryCallback(owner, address, 3),
                    "电量",
                )
            }
            8 -> owner.requestMacAddress(address, "通用")
            else -> {
                // Sends the same SN frame and callbacks as branch 4, but at once and from the
                // calling coroutine, with no delay and no separate launch.
                val payload = byteArrayOf(
                    0xAA.toByte(), 0x0E.toByte(),
                    0.coerceIn(0, 255).toByte(),
                    0.coerceIn(0, 255).toByte(),
                    0.coerceIn(0, 255).toByte(),
                    0x55.toByte(),
                )
                owner.commandSender.request(
                    address,
                    CommandType.SN,
                    payload,
                    QueryCallback(owner, address, 4),
                    QueryCallback(owner, address, 5),
                    "序列号",
                )
            }
        }
    }
}
