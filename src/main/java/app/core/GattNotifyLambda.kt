/*
 * Runs one of two coroutine jobs, chosen by which secondary constructor built the instance. Mode 0
 * reacts to a descriptor event on a GATT link. It enables notifications on the stored
 * characteristic of the primary notify channel, then reports the device connected once its service
 * and write characteristic are known. Mode 1 collects one flow from a shared array into a channel
 * that several instances close together.
 */
package app.core

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import android.os.Build
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

/**
 * Mode 0 uses manager, gatt and descriptor, and any other mode uses flows, count and closeable.
 * invoke dereferences the fields for its mode with !!, so they must be non-null when the primary
 * constructor is called directly.
 */
class GattNotifyLambda(
    private val mode: Int,
    private val index: Int,
    private val manager: BleScanner? = null,
    private val gatt: BluetoothGatt? = null,
    private val descriptor: BluetoothGattDescriptor? = null,
    private val flows: Array<Flow<Unit>>? = null,
    private val count: AtomicInteger? = null,
    private val closeable: SendChannel<IndexedValue<Unit>>? = null,
) : suspend (CoroutineScope) -> Unit {
    constructor(
        manager: BleScanner,
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        index: Int,
    ) : this(
        mode = 0,
        index = index,
        manager = manager,
        gatt = gatt,
        descriptor = descriptor,
    )

    constructor(
        flows: Array<Flow<Unit>>,
        index: Int,
        count: AtomicInteger,
        closeable: SendChannel<IndexedValue<Unit>>,
    ) : this(
        mode = 1,
        index = index,
        flows = flows,
        count = count,
        closeable = closeable,
    )

    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0) {
            val scanner = manager!!
            val currentGatt = gatt!!
            val currentDescriptor = descriptor!!
            val address = currentGatt.device.address
            // Events for any other descriptor do nothing in mode 0.
            if (currentDescriptor.uuid == scanner.clientConfigUuid) {
                // A non-zero index disconnects the link and skips all connection bookkeeping.
                if (index != 0) {
                    currentGatt.disconnect()
                } else if (BleScanner.uuidsMatch(currentDescriptor.characteristic.uuid, GattUuids.primaryNotifyUuid.value)) {
                    val connection = scanner.connection(address)
                    val characteristic = connection.characteristic
                    val deviceGatt = connection.gatt
                    // The notifying flag blocks a second enable write for the same record; each
                    // failure branch below clears it so a later event can retry.
                    if (characteristic != null && deviceGatt != null && !connection.notifying) {
                        connection.notifying = true
                        deviceGatt.setCharacteristicNotification(characteristic, true)
                        val configDescriptor =
                            characteristic.getDescriptor(scanner.clientConfigUuid)
                        if (configDescriptor == null) {
                            connection.notifying = false
                        } else {
                            val started =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    deviceGatt.writeDescriptor(
                                        configDescriptor,
                                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                                    ) == 0
                                } else {
                                    configDescriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                    deviceGatt.writeDescriptor(configDescriptor)
                                }
                            if (!started) {
                                connection.notifying = false
                            }
                        }
                    }
                    // subscribed is set before the link is reported connected, so this step runs at
                    // most once per connection record.
                    val readyConnection = scanner.connection(address)
                    // This runs even when the enable step above was skipped, so a later event can
                    // still report the link once the service and write characteristic exist.
                    if (
                        readyConnection.service != null &&
                        readyConnection.writeCharacteristic != null &&
                        !readyConnection.subscribed
                    ) {
                        readyConnection.subscribed = true
                        scanner.onConnected(address)
                    }
                } else if (
                    BleScanner.uuidsMatch(currentDescriptor.characteristic.uuid, GattUuids.secondaryNotifyUuid.value)
                ) {
                    scanner.connection(address)
                }
            }
            return Unit
        }

        val currentFlows = flows!!
        val closeable = closeable!!
        // count must start at the number of collectors sharing closeable: with three flows it
        // starts at 3, and the third to finish takes it to 0 and closes the channel. The finally
        // block also runs on failure or cancellation, so every collector counts down.
        try {
            // Each value is tagged with this flow's index so the merged channel keeps its source.
            currentFlows[index].collect { value ->
                closeable.send(IndexedValue(index, value))
            }
        } finally {
            // The last collector to finish closes the shared channel.
            if (count!!.decrementAndGet() == 0) {
                closeable.close()
            }
        }
    }
}
