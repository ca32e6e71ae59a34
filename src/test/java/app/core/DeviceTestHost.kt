package app.core

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.os.Looper
import com.nornerix.app.device.model.DeviceInfo
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the tests give Robolectric's Bluetooth host: an adapter, devices, and a GATT link. */
object DeviceTestHost {
    val app: Application get() = RuntimeEnvironment.getApplication()

    val adapter: BluetoothAdapter get() = app.getSystemService(BluetoothManager::class.java)!!.adapter

    fun reset(enabled: Boolean = true, granted: Boolean = true) {
        BleScanner.instance = null
        CapabilityStore.mutableStates.value = emptyMap()
        shadowOf(adapter).setEnabled(enabled)
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        }
    }

    fun device(address: String, name: String): BluetoothDevice {
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        return device
    }

    fun info(address: String, name: String, serial: String? = null): DeviceInfo =
        DeviceInfo(address, name, null, -100, null, true, true, serial, address, null)

    /**
     * Gives the scanner an open GATT link and a write characteristic for [address], as service
     * discovery would. The characteristic's UUID is a random one: the device's real UUIDs stay
     * in the native library.
     */
    fun link(scanner: BleScanner, address: String, name: String) {
        val connection = scanner.connection(address)
        connection.gatt = device(address, name).connectGatt(app, false, object : BluetoothGattCallback() {})
        connection.writeCharacteristic = BluetoothGattCharacteristic(
            UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE
        )
    }

    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Runs the main looper until [done] holds; work on the IO dispatcher gets real time. */
    fun idleUntil(timeoutMs: Long = 5_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            idle()
            Thread.sleep(10)
        }
        idle()
    }

    /** Collects what the scanner writes to its devices, from any thread. */
    class Outbox : AutoCloseable {
        val frames: MutableList<List<Int>> = java.util.Collections.synchronizedList(ArrayList())
        private val job = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch {
            PacketLog.events.collect { event ->
                if (event.direction == PacketDirection.OUTBOUND) frames.add(event.bytes.map { it.toInt() and 0xff })
            }
        }

        fun awaitFrame(vararg bytes: Int): Unit = idleUntil { frames.contains(bytes.toList()) }

        override fun close() = job.cancel()
    }

    /** Frame of the device protocol: 0xAA, type, three values, 0x55. */
    fun frame(vararg bytes: Int): ByteArray = ByteArray(bytes.size) { bytes[it].toByte() }
}
