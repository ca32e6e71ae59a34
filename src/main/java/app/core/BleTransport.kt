package app.core

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.ParcelUuid
import com.nornerix.app.device.service.DeviceNativeBridge
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/** GATT link and pending requests of one device. */
class BLEDeviceConnection(val address: String) {
    var gatt: BluetoothGatt? = null
    var service: BluetoothGattService? = null
    var writeCharacteristic: BluetoothGattCharacteristic? = null
    /** The second notify characteristic, enabled once the primary one is. */
    var characteristic: BluetoothGattCharacteristic? = null
    var notifying = false
    var subscribed = false
    var featuresInitialized = false
    var setupStarted = false
    var active = false

    var timeoutJob: Job? = null
    var retryJob: Job? = null
    var retryCount = 0
    /** Why the last attempt failed; cleared once the device is seen again. */
    var error: String? = null
    /** The follow-up job started once the link is up. */
    var job: Job? = null

    var pendingVersion: CompletableDeferred<String>? = null
    var pendingBattery: CompletableDeferred<Int>? = null
    var pendingMac: CompletableDeferred<String>? = null
    var pendingModel: CompletableDeferred<String>? = null
    var pendingChallenge: CompletableDeferred<Int>? = null
    val pendingCapabilities = LinkedHashMap<Capability, CompletableDeferred<CapabilityValue>>()

    /** Forgets the link's GATT objects and setup flags; the retry counter is kept. */
    fun reset() {
        service = null
        writeCharacteristic = null
        characteristic = null
        notifying = false
        subscribed = false
        featuresInitialized = false
        setupStarted = false
    }

    /** Fails every request still waiting for a reply. */
    fun cancelPending() {
        pendingVersion?.cancel()
        pendingVersion = null
        pendingBattery?.cancel()
        pendingBattery = null
        pendingMac?.cancel()
        pendingMac = null
        pendingModel?.cancel()
        pendingModel = null
        pendingChallenge?.cancel()
        pendingChallenge = null
        for (pending in pendingCapabilities.values) pending.cancel()
        pendingCapabilities.clear()
    }

    @SuppressLint("MissingPermission")
    fun disconnect() {
        gatt?.disconnect()
    }
}

class QueuedWrite(val address: String, val bytes: ByteArray, val kind: MediaKind?)

/**
 * Serializes characteristic writes. Plain writes keep their order; sync level writes (enqueue)
 * keep only the newest per device, and go after the plain writes.
 */
class WriteQueue {
    lateinit var gattProvider: (String) -> BluetoothGatt?
    lateinit var characteristicProvider: (String) -> BluetoothGattCharacteristic?
    lateinit var lock: Any
    lateinit var queue: ArrayDeque<QueuedWrite>
    lateinit var pendingByAddress: LinkedHashMap<String, QueuedWrite>
    lateinit var wakeUp: Channel<Unit>
    /** Signalled by the GATT's onCharacteristicWrite: the last write is done. */
    val written = Channel<Unit>(Channel.CONFLATED)

    fun write(address: String, bytes: ByteArray) {
        synchronized(lock) { queue.addLast(QueuedWrite(address, bytes, null)) }
        wakeUp.trySend(Unit)
    }

    fun enqueue(address: String, bytes: ByteArray, kind: MediaKind) {
        synchronized(lock) { pendingByAddress[address] = QueuedWrite(address, bytes, kind) }
        wakeUp.trySend(Unit)
    }

    /** Drops queued writes of one device: those of [kind], or all of them when it is null. */
    fun clear(address: String, kind: MediaKind?) {
        synchronized(lock) {
            queue.removeAll { it.address == address && (kind == null || it.kind == kind) }
            val pending = pendingByAddress[address]
            if (pending != null && (kind == null || pending.kind == kind)) {
                pendingByAddress.remove(address)
            }
        }
    }

    fun next(): QueuedWrite? = synchronized(lock) {
        queue.removeFirstOrNull() ?: pendingByAddress.entries.firstOrNull()?.let { entry ->
            pendingByAddress.remove(entry.key)
            entry.value
        }
    }

    suspend fun processLoop() {
        while (true) {
            wakeUp.receive()
            while (true) {
                val item = next() ?: break
                // A write that throws (a revoked permission, a closed GATT) is dropped; the loop
                // goes on with the next one. The GATT takes one write at a time, so the next
                // waits until this one is done.
                try {
                    written.tryReceive()
                    if (send(item)) withTimeoutOrNull(CommandSender.REPLY_TIMEOUT_MS) { written.receive() }
                } catch (_: Exception) {
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun send(item: QueuedWrite): Boolean {
        val gatt = gattProvider(item.address) ?: return false
        val characteristic = characteristicProvider(item.address) ?: return false
        PacketLog.events.tryEmit(PacketEvent(PacketDirection.OUTBOUND, item.address, item.bytes.copyOf()))
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeCharacteristic(characteristic, item.bytes, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == 0
        } else {
            characteristic.value = item.bytes
            gatt.writeCharacteristic(characteristic)
        }
    }
}

/**
 * Counts requests sent and answered per command type; MessengerConnection keeps its pending
 * requests here too, guarded by the lock.
 */
class RequestTracker {
    @JvmField val lock = Any()
    @JvmField val pendingRequests: MutableList<Any?> = ArrayList()
    val sent = LinkedHashMap<CommandType, Int>()
    val answered = LinkedHashMap<CommandType, Int>()

    fun onSent(type: CommandType) {
        sent[type] = (sent[type] ?: 0) + 1
    }

    fun onAnswered(type: CommandType) {
        answered[type] = (answered[type] ?: 0) + 1
    }
}

/**
 * Sends a request frame and waits for the reply that handleNotification completes. A request of a
 * type already waiting for the same device shares that wait.
 */
class CommandSender {
    lateinit var connectionProvider: (String) -> BLEDeviceConnection
    lateinit var writeQueue: WriteQueue
    lateinit var logger: (String) -> Unit
    lateinit var pending: LinkedHashMap<Pair<String, CommandType>, CompletableDeferred<*>>
    lateinit var tracker: RequestTracker

    suspend fun <T : Any> request(
        address: String,
        type: CommandType,
        command: ByteArray,
        register: (CompletableDeferred<T>) -> Unit,
        unregister: () -> Unit,
        label: String,
        timeoutMs: Long = REPLY_TIMEOUT_MS,
    ): T? {
        val key = Pair(address, type)
        @Suppress("UNCHECKED_CAST")
        val running = pending[key] as CompletableDeferred<T>?
        if (running != null && type != CommandType.CAPABILITY) {
            return try {
                withTimeoutOrNull(timeoutMs) { running.await() }
            } catch (e: kotlinx.coroutines.CancellationException) {
                if (!kotlinx.coroutines.currentCoroutineContext().isActive) throw e
                null
            }
        }
        val deferred = CompletableDeferred<T>()
        register(deferred)
        pending[key] = deferred
        tracker.onSent(type)
        writeQueue.write(address, command)
        val result = try {
            withTimeoutOrNull(timeoutMs) { deferred.await() }
        } catch (e: kotlinx.coroutines.CancellationException) {
            // A cancelled wait (cancelPending on disconnect) gives no answer.
            if (!kotlinx.coroutines.currentCoroutineContext().isActive) throw e
            null
        } finally {
            if (pending[key] === deferred) pending.remove(key)
        }
        if (result == null) {
            unregister()
            logger("$label: no reply")
        } else {
            tracker.onAnswered(type)
        }
        return result
    }

    companion object {
        const val REPLY_TIMEOUT_MS = 3_000L
    }
}

/**
 * Checks a fresh link before it counts as connected: the device must be known, still connecting,
 * and answer a firmware version request.
 */
class ConnectionVerifier(
    private val clock: () -> Long,
    private val findDevice: (String) -> com.nornerix.app.device.model.DeviceInfo?,
    private val stateOf: (String) -> ConnectionState?,
    private val requestFirmware: suspend (String) -> String?,
    private val connection: (String) -> BLEDeviceConnection,
    val existingConnection: (String) -> BLEDeviceConnection?,
    private val writeQueue: WriteQueue,
    private val responseMask: (Int) -> Int,
    private val log: (String) -> Unit,
    private val scope: CoroutineScope,
) {
    suspend fun verify(address: String): Boolean {
        val started = clock()
        if (connection(address).gatt == null) return false
        if (stateOf(address) != ConnectionState.CONNECTING && stateOf(address) != ConnectionState.CONNECTED) return false
        val version = requestFirmware(address)
        log("handshake ${findDevice(address)?.name ?: address}: ${if (version != null) "ok" else "no reply"} after ${clock() - started} ms")
        return version != null
    }
}

/** Polls the battery of every connected device, and refreshes the sync summary. */
class DevicePoller {
    lateinit var scope: CoroutineScope
    lateinit var devices: () -> List<String>
    lateinit var poll: (String) -> Unit
    lateinit var refresh: () -> Unit
    var pollJob: Job? = null
    var refreshJob: Job? = null

    suspend fun pollLoop() {
        while (true) {
            for (address in devices()) poll(address)
            delay(POLL_INTERVAL_MS)
        }
    }

    suspend fun refreshLoop() {
        while (true) {
            delay(REFRESH_INTERVAL_MS)
            refresh()
        }
    }

    companion object {
        const val POLL_INTERVAL_MS = 60_000L
        const val REFRESH_INTERVAL_MS = 5_000L
    }
}

/** The LE scan's state and callback; BleScanStarter starts it. */
class BleScanEngine(
    val filters: List<ScanFilter>,
    val logger: (String) -> Unit,
    private val onResult: (ScanResult) -> Unit,
    val onScanningChanged: (Boolean) -> Unit,
) {
    var scanning = false
    var lastScanMillis = 0L
    var scanner: BluetoothLeScanner? = null

    val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            onResult(result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            for (result in results) onResult(result)
        }

        override fun onScanFailed(errorCode: Int) {
            logger("scan failed: $errorCode")
            scanning = false
            onScanningChanged(false)
        }
    }

    @SuppressLint("MissingPermission")
    fun stop() {
        if (!scanning) return
        try {
            scanner?.stopScan(scanCallback)
        } catch (_: Exception) {
        }
        scanning = false
        onScanningChanged(false)
    }
}

/**
 * Scan filters on the device service, whose UUID only the native library knows. Without the
 * library there is none, and ensureSync does not scan.
 */
val scanFilters: Array<ScanFilter>
    get() = if (DeviceNativeBridge.isLoaded) {
        arrayOf(ScanFilter.Builder().setServiceUuid(ParcelUuid(GattUuids.serviceUuid.value)).build())
    } else {
        emptyArray()
    }

/**
 * The device's GATT UUIDs, read from the native library on first use (DispatchFunction modes 7 to
 * 12 parse the same getters).
 */
object GattUuids {
    val serviceUuid: Lazy<UUID> = lazy { UUID.fromString(DeviceNativeBridge.f()) }
    val writeUuid: Lazy<UUID> = lazy { UUID.fromString(DeviceNativeBridge.h()) }
    val primaryNotifyUuid: Lazy<UUID> = lazy { UUID.fromString(DeviceNativeBridge.e()) }
    val secondaryNotifyUuid: Lazy<UUID> = lazy { UUID.fromString(DeviceNativeBridge.c()) }
}

/** Result of the runtime Bluetooth permission check. */
sealed class BlePermissionState

object PermissionGranted : BlePermissionState()

data class PermissionsMissing(val permissions: List<String>) : BlePermissionState()

object BlePermissions {
    /** Android 12 (31) and later need scan and connect; older versions need fine location. */
    fun required(sdk: Int): List<String> = if (sdk >= 31) {
        listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    } else {
        listOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun check(context: Context, sdk: Int): BlePermissionState {
        val missing = required(sdk).filter { context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        return if (missing.isEmpty()) PermissionGranted else PermissionsMissing(missing)
    }
}

/** Routes the GATT callbacks of every device to the scanner. */
class GattCallback(private val scanner: BleScanner) : BluetoothGattCallback() {
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        scanner.scope.launch { GattConnectJob(scanner, gatt, status, newState).connectGatt() }
    }

    @SuppressLint("MissingPermission")
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        val address = gatt.device.address
        val connection = scanner.connection(address)
        val service = if (status == BluetoothGatt.GATT_SUCCESS) BleScanner.findService(gatt, GattUuids.serviceUuid.value) else null
        if (service == null) {
            gatt.disconnect()
            return
        }
        connection.service = service
        connection.writeCharacteristic = BleScanner.findCharacteristic(service, GattUuids.writeUuid.value)
        connection.characteristic = BleScanner.findCharacteristic(service, GattUuids.secondaryNotifyUuid.value)
        // Notifications start with the primary characteristic; its descriptor write then enables
        // the second one and completes the setup (GattNotifyLambda).
        val first = BleScanner.findCharacteristic(service, GattUuids.primaryNotifyUuid.value)
        val descriptor = first?.getDescriptor(scanner.clientConfigUuid)
        if (first == null || descriptor == null) {
            gatt.disconnect()
            return
        }
        gatt.setCharacteristicNotification(first, true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
        } else {
            @Suppress("DEPRECATION")
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            @Suppress("DEPRECATION")
            gatt.writeDescriptor(descriptor)
        }
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        scanner.writeQueue.written.trySend(Unit)
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        scanner.scope.launch { GattNotifyLambda(scanner, gatt, descriptor, status).invoke(this) }
    }

    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        val address = gatt.device.address
        scanner.scope.launch { scanner.handleNotification(address, value) }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return
        val address = gatt.device.address
        val value = characteristic.value ?: return
        scanner.scope.launch { scanner.handleNotification(address, value) }
    }
}

/**
 * Registers (kind 2 battery, 4 serial) or clears (kind 3 battery, 5 serial) the pending reply
 * of a CommandSender request.
 */
class QueryCallback(private val owner: BleScanner, private val address: String, private val kind: Int) :
    (CompletableDeferred<*>) -> Unit, () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(deferred: CompletableDeferred<*>) {
        when (kind) {
            2 -> owner.connection(address).pendingBattery = deferred as CompletableDeferred<Int>
            else -> owner.connection(address).pendingModel = deferred as CompletableDeferred<String>
        }
    }

    override fun invoke() {
        when (kind) {
            3 -> owner.connection(address).pendingBattery = null
            else -> owner.connection(address).pendingModel = null
        }
    }
}
