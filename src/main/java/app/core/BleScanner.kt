/*
 * Runs the phone's Bluetooth LE side for a set of devices: scanning, GATT connections, a handshake
 * check, parsing of inbound notifications and writing of outbound commands. Scan hits land in
 * _scanResults. connect opens a GATT link with a 15 s timeout. onConnected runs the handshake,
 * moves the device into _connectedDevices and fires follow-up queries, and disconnect tears that
 * per-device state down again. Outbound bytes pass through the shared WriteQueue, whose loop runs
 * on the IO dispatcher, while request-style commands go through CommandSender and are completed
 * when handleNotification matches a reply to a deferred stored on the device's
 * BLEDeviceConnection. The companion holds one process-wide instance plus UUID matching helpers.
 */
package app.core

import app.core.SyncMode as DeviceType
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Build
import com.nornerix.app.device.model.DeviceInfo
import com.nornerix.app.device.model.address
import com.nornerix.app.device.model.copy
import com.nornerix.app.device.model.mac
import com.nornerix.app.device.model.type
import com.nornerix.app.device.service.DeviceNativeBridge
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The constructor itself reads the adapter power state and, when powered on with permissions,
 * starts scanning and launches auto-reconnect, so building an instance has side effects.
 */
class BleScanner(private val context: Context) {
    /**
     * Starts UNKNOWN and is set only by updatePowerState, which the constructor calls once; later
     * adapter changes show up here only if something calls updatePowerState again.
     */
    private val _powerState = MutableStateFlow(AdapterState.UNKNOWN)
    val powerState = _powerState.asStateFlow()

    private val _scanning = MutableStateFlow(false)
    val scanning = _scanning.asStateFlow()

    /**
     * Each list below is replaced, never mutated in place, so the StateFlow sees a new value and
     * emits; the address field is the key used for all lookups.
     */
    private val _scanResults = MutableStateFlow<List<DeviceInfo>>(emptyList())
    val scanResults: MutableStateFlow<List<DeviceInfo>> get() = _scanResults

    private val _connectedDevices = MutableStateFlow<List<DeviceInfo>>(emptyList())
    val connectedDevices: MutableStateFlow<List<DeviceInfo>> get() = _connectedDevices

    /**
     * Connection state per device address; setState copies the map on each change so collectors
     * are notified.
     */
    private val _connectionStates = MutableStateFlow<Map<String, ConnectionState>>(emptyMap())
    val connectionStates: MutableStateFlow<Map<String, ConnectionState>> get() = _connectionStates

    /**
     * Holds the display name of the last device removed by disconnect, or null before any removal.
     */
    private val _disconnectedDevice = MutableStateFlow<String?>(null)
    val disconnectedDevice = _disconnectedDevice.asStateFlow()

    /**
     * Pair of connected device count and whether that count is above zero; null until
     * updateDeviceCount first runs.
     */
    val connectedCount = MutableStateFlow<Pair<Int, Boolean>?>(null)

    val capabilities = CapabilityStore.states
    val syncSummary = SyncSummaryStore.summary

    /**
     * Null when the system has no BluetoothManager, which updatePowerState reports as UNSUPPORTED.
     */
    private val bluetoothAdapter: BluetoothAdapter? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
    /**
     * Delegates to scanEngine, so the scanner used for scanning is whatever updatePowerState last
     * fetched from the adapter.
     */
    var scanner: BluetoothLeScanner?
        get() = scanEngine.scanner
        set(value) { scanEngine.scanner = value }
    /**
     * Cache of the repository's device list; resolveDevice fills it on first need and
     * loadSavedDevices refreshes it after each connection.
     */
    var savedDevices: List<DeviceInfo>? = null

    /**
     * One BLEDeviceConnection per address, created on demand by connection() and never removed
     * here; disconnect resets it instead of dropping it.
     */
    @JvmField
    val connections = LinkedHashMap<String, BLEDeviceConnection>()
    /**
     * The standard Bluetooth Client Characteristic Configuration descriptor UUID, in its full
     * 128-bit form.
     */
    val clientConfigUuid: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    private val repository: DeviceRepository by lazy { DeviceRepository(context) }

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; work launched
     * here starts on the main dispatcher unless it names another.
     */
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * At most one pending confirmation job per device and capability; setCapability cancels the
     * previous job for a key before storing the new one.
     */
    private val capabilityJobs = LinkedHashMap<CapabilityKey, Job>()

    /** The capability confirmations by key, as SyncSuspendLambda's state check names them. */
    val syncJobs: MutableMap<CapabilityKey, Job> get() = capabilityJobs

    /** The application context the scanner was made with. */
    val appContext: Context get() = context

    /**
     * Scan hits go to handleScanResult, and the engine's active flag is mirrored into _scanning
     * for observers.
     */
    val scanEngine = BleScanEngine(scanFilters.toList(), ::log, ::handleScanResult) { active: Boolean ->
        _scanning.value = active
    }

    /**
     * The providers look up the GATT handle and write characteristic at write time, so a
     * connection made later is picked up without rebuilding the queue. The CONFLATED channel
     * merges repeated wake-ups into one, and processLoop is started on the IO dispatcher right
     * after setup.
     */
    val writeQueue = WriteQueue().apply {
        gattProvider = { deviceId: String -> connection(deviceId).gatt }
        characteristicProvider = { deviceId: String -> connection(deviceId).writeCharacteristic }
        lock = Any()
        queue = ArrayDeque()
        pendingByAddress = LinkedHashMap()
        wakeUp = Channel(Channel.CONFLATED)
    }.also { queue ->
        scope.launch(Dispatchers.IO) { queue.processLoop() }
    }

    /**
     * Request-style commands share the write queue, and the pending map holds their in-flight
     * requests; replies complete them through the deferred setters each request passes in.
     */
    val commandSender = CommandSender().apply {
        connectionProvider = this@BleScanner::connection
        writeQueue = this@BleScanner.writeQueue
        logger = this@BleScanner::log
        pending = LinkedHashMap()
        tracker = RequestTracker()
    }

    /**
     * The handshake gets its clock, lookups, firmware request and write queue as functions. Its
     * reply values are masked to 0..255 by the lambda given here.
     */
    private val handshake = ConnectionVerifier(
        { System.currentTimeMillis() },
        { deviceId: String -> findDevice(deviceId) },
        { deviceId: String -> _connectionStates.value[deviceId] },
        { deviceId: String -> requestFirmwareVersion(deviceId) },
        ::connection,
        ::existingConnection,
        writeQueue,
        { response: Int -> response and 0xff },
        ::log,
        scope
    )

    @JvmField
    val devicePoller = DevicePoller().apply {
        scope = this@BleScanner.scope
        devices = { _connectedDevices.value.map { it.address } }
        // Sends the same fixed six-byte frame to every connected device on each poll; the list of
        // addresses is read fresh each time, so devices that join or leave are picked up.
        poll = { deviceId: String -> writeQueue.write(deviceId, byteArrayOf(-86, 6, 0, 0, 0, 85)) }
        refresh = { updateSummary() }
    }

    /**
     * Runs before the properties declared below it are initialised, because Kotlin initialises
     * members in declaration order.
     */
    init {
        updatePowerState()
        if (_powerState.value == AdapterState.POWERED_ON && hasPermissions()) {
            ensureSync()
            scope.launch { reconnectSavedDevices() }
        }
    }

    private val gattCallback = GattCallback(this)
    /**
     * Per device, the media kind that currently owns its sync level; while an entry is present,
     * updateSyncLevel and syncAll skip writes for any other kind.
     */
    private val syncLinks = LinkedHashMap<String, MediaKind>()
    /**
     * Last clamped level per device and media kind, kept even when it was not written, so
     * releaseNornerixLink can replay the video level.
     */
    private val syncLevels = LinkedHashMap<String, MutableMap<MediaKind, Int>>()
    /**
     * Media kinds switched on by setVideoSync; only VIDEO is added here.
     */
    private val activeSources = LinkedHashSet<MediaKind>()
    val deviceCache = LinkedHashMap<String, Any>()
    /**
     * Last sync bar level emitted per device; used to suppress events that repeat the same level.
     */
    private val syncBarLevels = LinkedHashMap<String, Int>()

    /**
     * tryEmit never suspends; with 64 buffered slots an emission can still be dropped if
     * collectors fall that far behind.
     */
    private val _syncBarLevelEvents = MutableSharedFlow<Pair<String, Int>>(extraBufferCapacity = 64)
    val syncBarLevelEvents = _syncBarLevelEvents.asSharedFlow()

    private fun log(message: String) {
    }

    /**
     * Only the first sighting of an address is stored. Repeat scan hits return early, so fields
     * set later, such as the serial number written by updateModel, are not overwritten by a fresh
     * scan record.
     */
    private fun handleScanResult(result: ScanResult) {
        val address = result.device.address
        if (_scanResults.value.any { it.address == address }) return
        upsertScanResult(DeviceInfo(0, 8, address, result.device.name ?: address, address))
    }

    /**
     * Saved devices are matched to scan results by name, not address, so a saved device only
     * reconnects if it was seen under the same name during the 3 s wait after scanning is started.
     */
    suspend fun reconnectSavedDevices() {
        val saved = repository.loadDevices()
        if (saved.isEmpty()) return
        val autoConnect = saved.filter { it.autoConnect }
        if (autoConnect.isEmpty()) return
        log("auto connecting ${autoConnect.size} devices")
        ensureSync()
        delay(3000L)
        for (info in autoConnect) {
            val found = _scanResults.value.firstOrNull { it.name == info.name }
            if (found != null) {
                val deviceId = found.address
                val state = _connectionStates.value[deviceId]
                // Skips devices already connected or mid-connect, so a user-started connection is
                // not restarted; connect is called with userInitiated false, so scanning keeps
                // running.
                if (state != ConnectionState.CONNECTED && state != ConnectionState.CONNECTING) {
                    connect(deviceId, false)
                }
            }
        }
    }

    /**
     * Each parser below checks the frame shape and returns on a match, so the order decides which
     * one wins: the device codec first, then sync bar, firmware version, battery, MAC, handshake
     * reply and model. A frame that matches none is dropped silently.
     */
    fun handleNotification(deviceId: String, value: ByteArray) {
        PacketLog.events.tryEmit(PacketEvent(PacketDirection.INBOUND, deviceId, value.copyOf()))
        // Connected devices are checked before scan results, so the richer connected record is
        // preferred.
        val info = _connectedDevices.value.firstOrNull { it.address == deviceId }
            ?: _scanResults.value.firstOrNull { it.address == deviceId }
        val codec = info?.type?.profile?.codec
        if (codec != null) {
            val decoded = codec.decode(value)
            if (decoded != null) {
                val (capability, capabilityValue) = decoded
                // A capability with a pending query here was asked for by requestCapability, so
                // the value is recorded as a QUERY answer; otherwise it arrived unprompted and
                // counts as HARDWARE.
                val source = if (connection(deviceId).pendingCapabilities.containsKey(capability)) {
                    CapabilitySource.QUERY
                } else {
                    CapabilitySource.HARDWARE
                }
                scope.launch { CapabilityStore.report(deviceId, capability, capabilityValue, source) }
                val deviceName = info.displayName
                val valueText = when (capabilityValue) {
                    is FlagValue -> capabilityValue.value.toString()
                    is NumberValue -> capabilityValue.value.toString()
                    is TextValue -> capabilityValue.value
                }
                log("$deviceName: $capability = $valueText")
                // connection() creates a BLEDeviceConnection if none exists, so an unknown address
                // still gets an empty entry here.
                connection(deviceId).pendingCapabilities.remove(capability)?.complete(capabilityValue)
                return
            }
        }

        // Sync bar level report: AA 11 level left right 55
        if (info?.type == DeviceType.SYNC_BAR) {
            // As signed bytes, -86 is 0xAA and 85 is 0x55, matching the frame shown in the comment
            // above; the three payload bytes are masked to 0..255.
            val reading = if (value.size >= 6 && value[0].toInt() == -86 && value[5].toInt() == 85 && value[1].toInt() == 17) {
                SyncBarReading(value[2].toInt() and 0xff, value[3].toInt() and 0xff, value[4].toInt() and 0xff)
            } else {
                null
            }
            if (reading != null) {
                var level = reading.level
                // When the combined level reads 255, the higher of left and right is used,
                // ignoring sides that read 255. Example: left 40, right 255 gives 40; both 255
                // gives 0.
                if (level == 255) {
                    level = listOf(reading.left, reading.right).filter { it != 255 }.maxOrNull() ?: 0
                }
                val clamped = level.coerceIn(0, 100)
                val previous = syncBarLevels[deviceId]
                // Only a changed level is stored and emitted; the value is clamped first, so
                // readings of 100 and 120 both end up as 100 and the second is not emitted.
                if (previous == null || previous != clamped) {
                    syncBarLevels[deviceId] = clamped
                    _syncBarLevelEvents.tryEmit(Pair(deviceId, clamped))
                }
                return
            }
        }

        // Firmware version: AA 10 low high 00 55, four nibbles
        val version = if (value.size >= 6 && value[0].toInt() == -86 && value[5].toInt() == 85 && value[1].toInt() == 16 &&
            (value[4].toInt() and 0xff) == 0
        ) {
            val raw = (value[2].toInt() and 0xff) or ((value[3].toInt() and 0xff) shl 8)
            "V${raw shr 12 and 0xf}.${raw shr 8 and 0xf}.${raw shr 4 and 0xf}.${raw and 0xf}"
        } else {
            null
        }
        if (version != null) {
            scope.launch { updateDeviceName(this@BleScanner, deviceId, version) }
            val connected = _connectedDevices.value.firstOrNull { it.address == deviceId }
            if (connected != null) {
                log("firmware ${connected.displayName}: $version")
            }
            // The deferred is cleared before it is completed, so a second version frame finds
            // nothing pending and does not complete it twice.
            val pending = connection(deviceId).pendingVersion
            if (pending != null) {
                connection(deviceId).pendingVersion = null
                pending.complete(version)
            }
            return
        }

        // Battery: AA 06 level level+1 .. 55
        val battery: Int? = if (value.size >= 6 && value[0].toInt() == -86 && value[5].toInt() == 85 && value[1].toInt() == 6) {
            // The check byte must equal level plus one, wrapped to a byte. Example: level 50 needs
            // 51, and level 255 needs 0.
            val level = value[2].toInt() and 0xff
            if ((value[3].toInt() and 0xff) == (level + 1 and 0xff)) {
                level
            } else {
                log("battery checksum mismatch")
                null
            }
        } else {
            null
        }
        if (battery != null) {
            val devices = _connectedDevices.value
            val index = devices.indexOfFirst { it.address == deviceId }
            if (index >= 0) {
                // The battery level is written only into the connected list; a device known only
                // from scanning keeps its old value.
                val updated = ArrayList(devices)
                updated[index] = updated[index].copy(batteryLevel = battery)
                _connectedDevices.value = updated
            }
            val connected = _connectedDevices.value.firstOrNull { it.address == deviceId }
            if (connected != null) {
                log("battery ${connected.displayName}: $battery")
            }
            val pending = connection(deviceId).pendingBattery
            if (pending != null) {
                connection(deviceId).pendingBattery = null
                pending.complete(battery)
            }
            return
        }

        // The MAC bytes are read at the positions in PacketLayout.macByteIndices, each as two
        // uppercase hex digits, joined with colons.
        val mac = if (value.size >= 8 && value[0].toInt() == 109 && value[7].toInt() == 85) {
            PacketLayout.macByteIndices.map { "%02X".format(value[it].toInt() and 0xff) }.joinToString(":")
        } else {
            null
        }
        if (mac != null) {
            scope.launch { repository.setMacAddress(deviceId, mac) }
            val connected = _connectedDevices.value.firstOrNull { it.address == deviceId }
            if (connected != null) {
                log("mac ${connected.displayName}: $mac")
            }
            val pending = connection(deviceId).pendingMac
            if (pending != null) {
                connection(deviceId).pendingMac = null
                pending.complete(mac)
            }
            return
        }

        // Handshake response: AA 0D value .. 55
        val response: Int? = if (value.size >= 6 && value[0].toInt() == -86 && value[5].toInt() == 85 && value[1].toInt() == 13) {
            // The first payload byte is masked to 0..255 and completes the challenge the handshake
            // left on the existing connection; no connection entry is created for an unknown
            // address.
            value[2].toInt() and 0xff
        } else {
            null
        }
        if (response != null) {
            val existing = handshake.existingConnection(deviceId)
            if (existing != null) {
                val pending = existing.pendingChallenge
                if (pending != null) {
                    existing.pendingChallenge = null
                    pending.complete(response)
                }
            }
            return
        }

        // Byte 0 must be 14 and byte 10 must be 85; the nine bytes in between are decoded as UTF-8
        // text.
        val model = if (value.size < 11 || value[0].toInt() != 14 || value[10].toInt() != 85) {
            null
        } else {
            String(value, 1, 9, Charsets.UTF_8)
        }
        if (model != null) {
            scope.launch { updateModel(deviceId, model) }
            val connected = _connectedDevices.value.firstOrNull { it.address == deviceId }
            if (connected != null) {
                log("model ${connected.displayName}: $model")
            }
            val pending = connection(deviceId).pendingModel
            if (pending != null) {
                connection(deviceId).pendingModel = null
                pending.complete(model)
            }
        }
    }

    /**
     * Exposes the lazily built repository; the first call creates it.
     */
    fun deviceRepository(): DeviceRepository = repository

    /**
     * Connects as the user asked, then reports once: [onSuccess] when the device is CONNECTED,
     * [onError] when the attempt could not start or ended DISCONNECTED.
     */
    fun connect(deviceId: String, onSuccess: OnConnected, onError: OnConnectFailed) {
        // The two-argument connect sets CONNECTING right away when it starts an attempt, so
        // reading the state just after it shows whether anything began. An already CONNECTED
        // device also passes and is reported as success at once.
        connect(deviceId, true)
        val started = _connectionStates.value[deviceId]
        if (started != ConnectionState.CONNECTING && started != ConnectionState.CONNECTED) {
            onError.onConnectFailed(deviceId)
            return
        }
        scope.launch {
            // first suspends until this device reaches CONNECTED or DISCONNECTED, so each call
            // reports exactly once. A device whose state never leaves CONNECTING would hold this
            // coroutine, but the 15 s timeout in connect normally moves it to DISCONNECTED.
            val state = _connectionStates.first { it[deviceId] == ConnectionState.CONNECTED || it[deviceId] == ConnectionState.DISCONNECTED }[deviceId]
            val info = findDevice(deviceId)
            if (state == ConnectionState.CONNECTED && info != null) onSuccess.onConnected(info) else onError.onConnectFailed(deviceId)
        }
    }

    suspend fun loadSavedDevices() {
        savedDevices = repository.loadDevices()
    }

    /**
     * Returns null without writing when the device has no GATT handle or write characteristic yet.
     */
    suspend fun requestFirmwareVersion(deviceId: String): String? {
        if (connection(deviceId).gatt != null && connection(deviceId).writeCharacteristic != null) {
            // The coerceIn calls on constant zeros leave them unchanged; the frame has header
            // 0xAA, command 16 and trailer 0x55, the same shape handleNotification parses for the
            // version reply.
            val command = byteArrayOf(
                -86, 16, 0.coerceIn(0, 255).toByte(), 0.coerceIn(0, 255).toByte(), 0.coerceIn(0, 255).toByte(), 85
            )
            return commandSender.request(
                deviceId,
                CommandType.VERSION,
                command,
                { deferred -> connection(deviceId).pendingVersion = deferred },
                { connection(deviceId).pendingVersion = null },
                "固件版本"
            )
        }
        return null
    }

    /**
     * The deferred is keyed by capability, so queries for different capabilities on one device can
     * be in flight at once. A second query for the same capability replaces the earlier deferred
     * in the map.
     */
    suspend fun requestCapability(deviceId: String, capability: Capability, command: ByteArray): CapabilityValue? {
        return commandSender.request(
            deviceId,
            CommandType.CAPABILITY,
            command,
            { deferred -> connection(deviceId).pendingCapabilities[capability] = deferred },
            { connection(deviceId).pendingCapabilities.remove(capability) },
            "能力 " + capability.name
        )
    }

    /**
     * The device type is read before and after the serial number is stored, because the type can
     * change with it.
     */
    suspend fun updateModel(deviceId: String, model: String) {
        val previousType = findDevice(deviceId)?.type ?: DeviceType.UNKNOWN
        val connected = _connectedDevices.value
        val connectedIndex = connected.indexOfFirst { it.address == deviceId }
        if (connectedIndex >= 0) {
            val updated = ArrayList(connected)
            updated[connectedIndex] = updated[connectedIndex].copy(serialNumber = model)
            _connectedDevices.value = updated
        }
        val scanned = _scanResults.value
        val scannedIndex = scanned.indexOfFirst { it.address == deviceId }
        if (scannedIndex >= 0) {
            val updated = ArrayList(scanned)
            updated[scannedIndex] = updated[scannedIndex].copy(serialNumber = model)
            _scanResults.value = updated
        }
        repository.setSerialNumber(deviceId, model)
        val currentType = findDevice(deviceId)?.type ?: DeviceType.UNKNOWN
        // Feature setup reruns only when the type moved to a known value. setupFeatures still
        // returns early if this connection already ran its setup.
        if (previousType != currentType && currentType != DeviceType.UNKNOWN) {
            setupFeatures(deviceId)
        }
    }

    /**
     * Unlike the firmware request, this one does not check for a GATT handle here before calling
     * the command sender.
     */
    suspend fun requestMacAddress(deviceId: String, deviceName: String): String? {
        val command = byteArrayOf(
            -86, 8, 0.coerceIn(0, 255).toByte(), 0.coerceIn(0, 255).toByte(), 0.coerceIn(0, 255).toByte(), 85
        )
        return commandSender.request(
            deviceId,
            CommandType.MAC,
            command,
            { deferred -> connection(deviceId).pendingMac = deferred },
            { connection(deviceId).pendingMac = null },
            "MAC地址（$deviceName）"
        )
    }

    /**
     * The level is stored for its kind even when nothing is written. Example: a level of 150 is
     * stored and sent as 100.
     */
    fun updateSyncLevel(deviceId: String, level: Int, kind: MediaKind) {
        val clamped = level.coerceIn(0, 100)
        syncLevels.getOrPut(deviceId) { LinkedHashMap() }[kind] = clamped
        val link = syncLinks[deviceId]
        // A device linked to another media kind keeps the value stored but gets no write.
        if (link == null || link == kind) {
            val info = _connectedDevices.value.firstOrNull { it.address == deviceId }
            // Only connected SYNC_ONE devices with sync enabled and a ready GATT link get the
            // command.
            if (info == null || !info.syncEnabled || info.type != DeviceType.SYNC_ONE ||
                connection(deviceId).writeCharacteristic == null || connection(deviceId).gatt == null
            ) {
                return
            }
            val command = byteArrayOf(
                -86, 4, clamped.coerceIn(0, 100).coerceIn(0, 255).toByte(), 0.coerceIn(0, 255).toByte(),
                0.coerceIn(0, 255).toByte(), 85
            )
            writeQueue.enqueue(deviceId, command, kind)
        }
    }

    /**
     * Returns false without changing state when the device is unknown, its type has no codec or
     * the codec cannot encode this value; otherwise it returns true after queueing the write.
     */
    fun setCapability(deviceId: String, capability: Capability, value: CapabilityValue): Boolean {
        val info = findDevice(deviceId) ?: return false
        val codec = info.type.profile.codec ?: return false
        val command = codec.encode(capability, value) ?: return false
        val states = CapabilityStore.mutableStates
        // Builds new maps rather than mutating the current ones, so the StateFlow sees a changed
        // value. A capability with no earlier state starts with both reported and desired set to
        // the new value.
        states.update { previous ->
            val deviceStates = previous[deviceId]?.let { LinkedHashMap(it) } ?: LinkedHashMap()
            val current = deviceStates[capability]
            deviceStates[capability] = current?.copy(
                desired = value,
                source = CapabilitySource.APP,
                updatedAt = System.currentTimeMillis()
            ) ?: CapabilityState(value, value, CapabilitySource.APP, CapabilitySource.APP, System.currentTimeMillis())
            val allStates = previous.toMutableMap()
            allStates[deviceId] = deviceStates
            allStates
        }
        // Only BURST feeds the summary, so only its changes trigger a recount.
        if (capability == Capability.BURST) {
            updateSummary()
        }
        writeQueue.write(deviceId, command)
        val key = CapabilityKey(deviceId, capability)
        // Cancelling the previous job keeps an older confirmation from checking after a newer
        // value was set.
        capabilityJobs.remove(key)?.cancel()
        // The state check (SyncSuspendLambda case 2) asks the device 2 s later and compares.
        capabilityJobs[key] = Coroutines.launch(scope, null, null, SyncSuspendLambda(deviceId, capability, codec, this, key, null, 2), 3)
        return true
    }

    /**
     * Turning video on only marks it active. Turning it off also forgets each device's stored
     * video level and clears that kind from the write queue.
     */
    fun setVideoSync(enabled: Boolean) {
        val kind = MediaKind.VIDEO
        if (enabled) {
            activeSources.add(kind)
            return
        }
        activeSources.remove(kind)
        for (deviceId in syncLevels.keys.toList()) {
            syncLevels[deviceId]?.remove(kind)
            writeQueue.clear(deviceId, kind)
        }
    }

    /**
     * Scanning starts only when the native bridge is loaded, the adapter is on and permissions are
     * granted; otherwise the call does nothing.
     */
    fun ensureSync() {
        if (!DeviceNativeBridge.isLoaded || !_powerState.value.isPoweredOn || !hasPermissions()) {
            return
        }
        scope.launch { BleScanStarter(3, this@BleScanner).run() }
    }

    /**
     * Order matters: a missing adapter is UNSUPPORTED before isEnabled is read.
     */
    fun updatePowerState() {
        val state = when {
            bluetoothAdapter == null -> AdapterState.UNSUPPORTED
            !bluetoothAdapter.isEnabled -> AdapterState.POWERED_OFF
            else -> AdapterState.POWERED_ON
        }
        _powerState.value = state
        // The scanner is refreshed only when powered on; when the adapter is off, the previous
        // scanner is left in place.
        if (_powerState.value == AdapterState.POWERED_ON) {
            this.scanner = bluetoothAdapter?.bluetoothLeScanner
        }
    }

    /**
     * Copies the map so the StateFlow gets a new instance and emits the change.
     */
    fun setState(deviceId: String, state: ConnectionState) {
        val states = _connectionStates.value.toMutableMap()
        states[deviceId] = state
        _connectionStates.value = states
    }

    /**
     * Replaces the entry with the same address, or appends it, and then publishes a new list.
     */
    fun upsertScanResult(info: DeviceInfo) {
        val list = _scanResults.value.toMutableList()
        val index = list.indexOfFirst { it.address == info.address }
        if (index >= 0) {
            list[index] = info
        } else {
            list.add(info)
        }
        _scanResults.value = list
    }

    /** Cancels pending capability confirmations for one device, or for all when [deviceId] is null. */
    fun cancelCapabilityJobs(deviceId: String?) {
        // Keys are collected into a list first, so removing entries does not disturb the
        // iteration.
        val keys = capabilityJobs.keys.filter { deviceId == null || it.address == deviceId }
        for (key in keys) {
            capabilityJobs.remove(key)?.cancel()
        }
    }

    /**
     * Does nothing if the link is already set; otherwise it takes ownership of the device's sync
     * level and asks the queue to clear the device with no kind given.
     */
    fun markNornerixLink(deviceId: String) {
        if (syncLinks[deviceId] == MediaKind.NORNERIX_LINK) return
        syncLinks[deviceId] = MediaKind.NORNERIX_LINK
        writeQueue.clear(deviceId, null)
    }

    /**
     * Does nothing when the native bridge is not loaded, the adapter cannot resolve the address or
     * the adapter is off. A device already CONNECTED or CONNECTING is left alone, so duplicate
     * calls do not open a second GATT link.
     */
    fun connect(deviceId: String, userInitiated: Boolean) {
        if (!DeviceNativeBridge.isLoaded) return
        val device = bluetoothAdapter?.getRemoteDevice(deviceId)
        if (device != null && _powerState.value.isPoweredOn) {
            if (userInitiated) {
                // A user-started connect stops scanning first.
                scope.launch { scanEngine.stop() }
            }
            val state = _connectionStates.value[deviceId]
            if (state != ConnectionState.CONNECTED && state != ConnectionState.CONNECTING) {
                val connection = connection(deviceId)
                connection.reset()
                connection.cancelPending()
                setState(deviceId, ConnectionState.CONNECTING)
                // After 15 s still in CONNECTING, the attempt is torn down through disconnect with
                // reconnect false, so a timeout does not schedule retries.
                connection.timeoutJob = scope.launch {
                    delay(15_000L)
                    if (_connectionStates.value[deviceId] == ConnectionState.CONNECTING) {
                        disconnect(deviceId, deviceId, false)
                    }
                }
                // autoConnect false makes a direct connection attempt; TRANSPORT_LE forces the LE
                // transport on dual-mode devices.
                connection.gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
                log("connecting to ${device.name}")
            }
        }
    }

    /**
     * Always returns an entry, creating and keeping one for an unseen address; use
     * existingConnection to look without creating.
     */
    fun connection(deviceId: String): BLEDeviceConnection {
        return connections.getOrPut(deviceId) { BLEDeviceConnection(deviceId) }
    }

    /**
     * Connected devices take precedence over scan results for the same address.
     */
    fun findDevice(deviceId: String): DeviceInfo? {
        return _connectedDevices.value.firstOrNull { it.address == deviceId }
            ?: _scanResults.value.firstOrNull { it.address == deviceId }
    }

    fun existingConnection(deviceId: String): BLEDeviceConnection? {
        return connections[deviceId]
    }

    /**
     * The handshake runs before the state becomes CONNECTED, so observers never see an unverified
     * device as connected.
     */
    suspend fun onConnected(deviceId: String) {
        val verified = handshake.verify(deviceId)
        // On failure the timeout is cancelled and the GATT link is disconnected, closed and
        // dropped before the state becomes DISCONNECTED. The device is not added to the connected
        // list.
        if (!verified) {
            existingConnection(deviceId)?.let { existing ->
                existing.timeoutJob?.cancel()
                existing.timeoutJob = null
            }
            connection(deviceId).gatt?.disconnect()
            connection(deviceId).gatt?.close()
            connection(deviceId).gatt = null
            setState(deviceId, ConnectionState.DISCONNECTED)
            return
        }
        existingConnection(deviceId)?.let { existing ->
            existing.timeoutJob?.cancel()
            existing.timeoutJob = null
        }
        setState(deviceId, ConnectionState.CONNECTED)
        // A device already in the connected list skips the rest, so a repeated connect event does
        // not add it twice or repeat the follow-up queries.
        if (_connectedDevices.value.any { it.address == deviceId }) return

        var info = resolveDevice(deviceId)
        // When the device has no MAC yet, its address is used as the MAC and written back to the
        // scan results.
        if (info.mac == null) {
            info = info.copy(macAddress = deviceId)
            upsertScanResult(info)
        }
        val list = _connectedDevices.value.toMutableList()
        list.add(info)
        _connectedDevices.value = list
        repository.upsertDevice(info)

        updateDeviceCount()
        updateSummary()
        // Polling starts when the first device joins; any earlier poll and refresh jobs are
        // cancelled before new ones start, so only one pair runs.
        if (_connectedDevices.value.size == 1) {
            val poller = devicePoller
            poller.pollJob?.cancel()
            poller.pollJob = null
            poller.pollJob = poller.scope.launch { poller.pollLoop() }
            poller.refreshJob?.cancel()
            poller.refreshJob = null
            poller.refreshJob = poller.scope.launch { poller.refreshLoop() }
        }
        // Pushes level 101 to all eligible connected devices, the same value releaseNornerixLink
        // writes to restore a device's own level.
        syncAll(MediaKind.GLOBAL)
        scope.launch { requestFirmwareVersion(deviceId) }
        scope.launch { requestMacAddress(deviceId, deviceId) }
        // The serial number, which tells the device type (DeviceRefreshTask label 4).
        scope.launch { DeviceRefreshTask(4, this@BleScanner, deviceId, 0).run() }
        // These coroutines start independently, so their replies can arrive in any order;
        // handleNotification matches each reply by frame shape.
        scope.launch { setupFeatures(deviceId) }
        scope.launch { loadSavedDevices() }
    }

    /**
     * Clears every per-device structure in turn: capability jobs, timeout, state, connected list,
     * pending requests, capability store, sync maps, queued writes and caches. Then it resets the
     * connection entry.
     */
    suspend fun disconnect(deviceId: String, name: String, reconnect: Boolean) {
        cancelCapabilityJobs(deviceId)
        existingConnection(deviceId)?.let { existing ->
            existing.timeoutJob?.cancel()
            existing.timeoutJob = null
        }
        setState(deviceId, ConnectionState.DISCONNECTED)
        val index = _connectedDevices.value.indexOfFirst { it.address == deviceId }
        if (index >= 0) {
            val info = _connectedDevices.value[index]
            val list = _connectedDevices.value.toMutableList()
            list.removeAt(index)
            _connectedDevices.value = list
            _disconnectedDevice.value = info.displayName
        }
        existingConnection(deviceId)?.cancelPending()
        CapabilityStore.clear(deviceId)
        syncLinks.remove(deviceId)
        syncLevels.remove(deviceId)
        // The queue and pending map are read by the queue's loop on the IO dispatcher, so they are
        // changed only under the queue's lock.
        synchronized(writeQueue.lock) {
            writeQueue.pendingByAddress.remove(deviceId)
            writeQueue.queue.removeAll { it.address == deviceId }
        }
        deviceCache.remove(deviceId)
        syncBarLevels.remove(deviceId)
        existingConnection(deviceId)?.reset()
        updateDeviceCount()
        updateSummary()
        if (_connectedDevices.value.isEmpty()) {
            val poller = devicePoller
            poller.pollJob?.cancel()
            poller.pollJob = null
            poller.refreshJob?.cancel()
            poller.refreshJob = null
        }
        // A reconnect is scheduled only when asked for and when a saved device with the same name
        // is set to auto-connect.
        if (!reconnect) return
        val saved = repository.loadDevices()
        val match = saved.firstOrNull { it.name == name }
        if (match != null && match.autoConnect) {
            scheduleReconnect(deviceId, name)
        }
    }

    /**
     * The SDK level is passed so the check can pick the permission set for this Android version.
     */
    fun hasPermissions(): Boolean {
        return BlePermissions.check(context, Build.VERSION.SDK_INT) is PermissionGranted
    }

    /** Whether the phone supports Bluetooth LE at all. */
    fun hasBleFeature(): Boolean =
        context.packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE)

    /**
     * Example: two connected devices give (2, true); none gives (0, false).
     */
    fun updateDeviceCount() {
        val size = _connectedDevices.value.size
        connectedCount.value = Pair(size, size > 0)
    }

    /**
     * Runs once per connection: the featuresInitialized flag is set before any query starts and is
     * cleared only when the connection is reset. Devices without a codec or features return
     * without setting it.
     */
    fun setupFeatures(deviceId: String) {
        val info = findDevice(deviceId) ?: return
        val profile = info.type.profile
        val codec = profile.codec ?: return
        val features = profile.features.toList()
        if (features.isEmpty()) return
        val connection = connection(deviceId)
        if (connection.featuresInitialized) return
        connection.featuresInitialized = true
        for (feature in features) {
            // Features without a query command in the codec are skipped; each query frame carries
            // the command id between 0xAA and 0x55 with three zero bytes.
            val commandId = codec.queryCommands[feature.capability]
            if (commandId != null) {
                scope.launch { requestCapability(deviceId, feature.capability, byteArrayOf(-86, commandId, 0, 0, 0, 85)) }
            }
        }
    }

    /** After a burst state check (SyncSuspendLambda case 2) the burst summary is counted again. */
    fun restartBurst() = updateSummary()

    /**
     * Counts only connected devices whose type supports burst, taking reported and desired states
     * separately. Example: three such devices with burst reported on one and desired on two give
     * active 1 and requested 2.
     */
    fun updateSummary() {
        val devices = _connectedDevices.value.filter { it.type.supportsBurst }
        var activeCount = 0
        var requestedCount = 0
        for (info in devices) {
            val state = CapabilityStore.mutableStates.value[info.address]?.get(Capability.BURST)
            if (state?.reported?.asBoolean() == true) {
                activeCount++
            }
            if (state?.desired?.asBoolean() == true) {
                requestedCount++
            }
        }
        SyncSummaryStore.mutableSummary.value =
            SyncSummary(devices.map { it.address }.toSet(), activeCount, requestedCount)
    }

    /**
     * Does nothing unless the link is currently set. Clearing it lets other kinds write again, and
     * the level to restore is then chosen in order: active video level, the given level, then 101.
     */
    fun releaseNornerixLink(deviceId: String, level: Int) {
        if (syncLinks[deviceId] != MediaKind.NORNERIX_LINK) return
        syncLinks.remove(deviceId)
        writeQueue.clear(deviceId, MediaKind.NORNERIX_LINK)
        // The stored video level is replayed only while video sync is active; a stored level with
        // video off is ignored.
        val videoLevel = syncLevels[deviceId]?.get(MediaKind.VIDEO)
        if (activeSources.contains(MediaKind.VIDEO) && videoLevel != null) {
            updateSyncLevel(deviceId, videoLevel, MediaKind.VIDEO)
            return
        }
        // 101 restores the device's own level instead of a fixed one
        if (level != 101) {
            updateSyncLevel(deviceId, level, MediaKind.GLOBAL)
            return
        }
        // Level 101 is queued directly under GLOBAL and bypasses updateSyncLevel, so it skips the
        // sync-enabled and type checks; only a ready GATT link is required.
        if (connection(deviceId).writeCharacteristic != null && connection(deviceId).gatt != null) {
            writeQueue.enqueue(
                deviceId,
                byteArrayOf(
                    -86, 4, 101.coerceIn(0, 255).toByte(), 0.coerceIn(0, 255).toByte(),
                    0.coerceIn(0, 255).toByte(), 85
                ),
                MediaKind.GLOBAL
            )
        }
    }

    /**
     * Looks in connected devices, then scan results, then saved devices, matched by address first
     * and then by name. A new record is built only when all of these miss, and the result is
     * always stored in scan results.
     */
    suspend fun resolveDevice(deviceId: String): DeviceInfo {
        _connectedDevices.value.firstOrNull { it.address == deviceId }?.let { return it }
        _scanResults.value.firstOrNull { it.address == deviceId }?.let { return it }
        val name = connection(deviceId).gatt?.device?.name ?: deviceId
        // Saved devices are loaded from the repository once and then reused from the cache.
        val saved = savedDevices ?: repository.loadDevices().also { savedDevices = it }
        val match = saved.firstOrNull { it.address == deviceId } ?: saved.firstOrNull { it.name == name }
        val info = match?.copy(id = deviceId, name = name)
            ?: DeviceInfo(0, 8, deviceId, name, deviceId)
        upsertScanResult(info)
        return info
    }

    /**
     * Each call adds one attempt, with waits of 2, 4 and 6 s. A fourth call resets the count to 0
     * and schedules nothing, so the next disconnect starts a fresh series of retries.
     */
    fun scheduleReconnect(deviceId: String, name: String) {
        val connection = connection(deviceId)
        val attempt = connection.retryCount
        if (attempt >= 3) {
            connection.retryCount = 0
            return
        }
        // Cancelling the old retry keeps two pending reconnects from racing for the same device.
        connection.retryJob?.cancel()
        connection.retryCount = attempt + 1
        connection.retryJob = scope.launch {
            delay(2_000L * (attempt + 1))
            log("reconnecting $name")
            connect(deviceId, false)
        }
    }

    /**
     * The stored level for this kind is dropped even on devices that are skipped. In the
     * condition, && binds tighter than ||, so a device is skipped when another kind owns it or its
     * GATT link is not ready.
     */
    fun syncAll(kind: MediaKind) {
        val command = byteArrayOf(
            -86, 4, 101.coerceIn(0, 255).toByte(), 0.coerceIn(0, 255).toByte(), 0.coerceIn(0, 255).toByte(), 85
        )
        for (info in _connectedDevices.value) {
            val deviceId = info.address
            if (info.syncEnabled && info.type == DeviceType.SYNC_ONE) {
                syncLevels[deviceId]?.remove(kind)
                val link = syncLinks[deviceId]
                if (link != null && link != kind || connection(deviceId).writeCharacteristic == null ||
                    connection(deviceId).gatt == null
                ) {
                    continue
                }
                writeQueue.enqueue(deviceId, command, kind)
            }
        }
    }

    companion object {
        /**
         * Volatile makes a finished instance visible to other threads without locking; from()
         * takes the lock only while none exists.
         */
        @Volatile
        var instance: BleScanner? = null

        /**
         * requestCapability in its compiled form (SyncSuspendLambda case 2): writes the command and
         * hands the device's reply, or null, to the continuation.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun writeCommand(scanner: BleScanner, address: String, capability: Capability, command: ByteArray, continuation: kotlin.coroutines.Continuation<*>): Any? {
            // The wrapper runs requestCapability on the given continuation, so the result is
            // either the value or the coroutine-suspended marker, as
            // startCoroutineUninterceptedOrReturn defines.
            val request: suspend () -> CapabilityValue? = { scanner.requestCapability(address, capability, command) }
            return request.startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<CapabilityValue?>)
        }

        /** The one scanner of the process, made on first use with the application context. */
        fun from(context: Context): BleScanner {
            // The second null check inside the lock keeps two threads from both building an
            // instance. The application context is used when available, so no Activity is held.
            return instance ?: synchronized(this) {
                instance ?: BleScanner(context.applicationContext ?: context).also { instance = it }
            }
        }

        /**
         * Equal UUIDs match directly; otherwise their short forms from shortUuid are compared.
         */
        fun uuidsMatch(first: UUID, second: UUID): Boolean {
            return first == second || shortUuid(first) == shortUuid(second)
        }

        /** UUIDs on the Bluetooth base UUID collapse to their four 16-bit hex digits. */
        fun shortUuid(uuid: UUID): String {
            val text = uuid.toString().lowercase(Locale.ROOT)
            // Example: 00002902-0000-1000-8000-00805f9b34fb keeps its first eight characters,
            // 00002902, and then the last four, 2902. Any other UUID is returned in full lowercase
            // text.
            return if (text.endsWith("-0000-1000-8000-00805f9b34fb") && text.length == 36 && text.startsWith("0000")) {
                text.dropLast(28).takeLast(4)
            } else {
                text
            }
        }

        /**
         * The exact lookup is tried first; if it misses, the service's characteristics are
         * searched with uuidsMatch, and null is returned when none matches.
         */
        fun findCharacteristic(service: BluetoothGattService, uuid: UUID): BluetoothGattCharacteristic? {
            return service.getCharacteristic(uuid)
                ?: service.characteristics.firstOrNull { uuidsMatch(it.uuid, uuid) }
        }

        /**
         * Same two-step lookup as findCharacteristic, applied to the services the GATT connection
         * has discovered.
         */
        fun findService(gatt: BluetoothGatt, uuid: UUID): BluetoothGattService? {
            return gatt.getService(uuid)
                ?: gatt.services.firstOrNull { uuidsMatch(it.uuid, uuid) }
        }
    }
}
