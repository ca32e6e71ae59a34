package app.core

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Link state of one device, keyed by address in BleScanner.connectionStates. */
enum class ConnectionState { DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING }

/** Whether a listed device is known to the saved-device store. */
enum class PairingState { PAIRED, UNPAIRED }

/** One row of the device list. */
data class DeviceItem(
    @JvmField val info: com.nornerix.app.device.model.DeviceInfo,
    @JvmField val connectionState: ConnectionState,
    @JvmField val pairingState: PairingState,
)

/** Which source owns a device's sync level: the global level, video sync or a room link. */
enum class MediaKind { GLOBAL, VIDEO, NORNERIX_LINK }

/**
 * Settable device features. The codecs dispatch on these ordinals (TaskDispatcher.toBytes and
 * TokenStore2.b), so the order is fixed.
 */
enum class Capability { MOTOR_TOGGLE, BURST, LIGHT_TOGGLE, VIBRATION_MODE }

sealed class CapabilityValue {
    /** The value as an on/off flag, or null when it has none. */
    fun asBoolean(): Boolean? = when (this) {
        is FlagValue -> value
        is NumberValue -> null
        is TextValue -> null
    }

    /** asBoolean as TaskDispatcher's codec reads it. */
    val state: Boolean? get() = asBoolean()
}

data class FlagValue(val value: Boolean) : CapabilityValue()

data class NumberValue(val value: Int) : CapabilityValue()

data class TextValue(val value: String) : CapabilityValue()

/** Who set a capability value last. */
enum class CapabilitySource { APP, QUERY, HARDWARE }

data class CapabilityState(
    val reported: CapabilityValue?,
    val desired: CapabilityValue?,
    val reportedSource: CapabilitySource,
    val source: CapabilitySource,
    val updatedAt: Long,
) {
    /** The value the device should have, as SyncSuspendLambda's state check reads it. */
    val expectedState: CapabilityValue? get() = desired
}

data class CapabilityKey(val address: String, val capability: Capability)

/** Capability states of every device: address to capability to state. */
object CapabilityStore {
    val mutableStates = MutableStateFlow<Map<String, Map<Capability, CapabilityState>>>(emptyMap())
    val states: StateFlow<Map<String, Map<Capability, CapabilityState>>> = mutableStates.asStateFlow()
    private val mutex = Mutex()

    /**
     * Records a value the device reported. A new entry takes it as both reported and desired; an
     * existing one keeps the value the app asked for.
     */
    suspend fun report(address: String, capability: Capability, value: CapabilityValue, source: CapabilitySource) {
        mutex.withLock {
            val now = System.currentTimeMillis()
            mutableStates.update { previous ->
                val deviceStates = LinkedHashMap(previous[address] ?: emptyMap())
                val current = deviceStates[capability]
                deviceStates[capability] = current?.copy(reported = value, reportedSource = source, updatedAt = now)
                    ?: CapabilityState(value, value, source, source, now)
                val all = LinkedHashMap(previous)
                all[address] = deviceStates
                all
            }
        }
    }

    /** Drops one capability's state that the device did not confirm, so it is read afresh. */
    fun invalidate(address: String, capability: Capability) {
        mutableStates.update { all ->
            val deviceStates = all[address] ?: return@update all
            if (!deviceStates.containsKey(capability)) return@update all
            all + (address to (deviceStates - capability))
        }
    }

    fun clear(address: String) {
        if (!mutableStates.value.containsKey(address)) return
        mutableStates.update { it - address }
    }
}

/** Devices that support burst, and how many have it on and asked for. */
data class SyncSummary(val addresses: Set<String>, val activeCount: Int, val requestedCount: Int)

object SyncSummaryStore {
    val mutableSummary = MutableStateFlow(SyncSummary(emptySet(), 0, 0))
    val summary: StateFlow<SyncSummary> = mutableSummary.asStateFlow()
}

/** Encodes capability writes and decodes capability replies for one device type. */
interface DeviceCodec {
    val queryCommands: Map<Capability, Byte>
    fun encode(capability: Capability, value: CapabilityValue): ByteArray?
    fun decode(value: ByteArray): Pair<Capability, CapabilityValue>?

    /** queryCommands, as SyncSuspendLambda's state check reads them. */
    fun codes(): Map<Capability, Byte> = queryCommands
}

/** Sync bar level report: AA 11 level left right 55. */
data class SyncBarReading(val level: Int, val left: Int, val right: Int)

/** Byte positions inside the device's fixed packets. */
object PacketLayout {
    /** MAC report: 6D b1 b2 b3 b4 b5 b6 55; the six bytes between the markers, in order. */
    val macByteIndices: List<Int> = listOf(1, 2, 3, 4, 5, 6)
}

enum class PacketDirection { INBOUND, OUTBOUND }

class PacketEvent(val direction: PacketDirection, val address: String, val bytes: ByteArray)

/** Every packet sent to or received from a device, for the log screen. */
object PacketLog {
    val events = MutableSharedFlow<PacketEvent>(extraBufferCapacity = 64)
}

/** Requests that wait for a reply frame. */
enum class CommandType { VERSION, CAPABILITY, MAC, BATTERY, SN }

/** Puts the device whose id is [firstKey] first; the others keep their order. */
class NameComparator(private val firstKey: String) : Comparator<com.nornerix.app.device.model.DeviceInfo> {
    override fun compare(a: com.nornerix.app.device.model.DeviceInfo, b: com.nornerix.app.device.model.DeviceInfo): Int {
        val aFirst = a.id == firstKey
        val bFirst = b.id == firstKey
        return if (aFirst == bFirst) 0 else if (aFirst) -1 else 1
    }
}

/** Called once a connection the user asked for is up. */
fun interface OnConnected {
    fun onConnected(info: com.nornerix.app.device.model.DeviceInfo)
}

/** Called when a connection the user asked for could not start or was lost before it was up. */
fun interface OnConnectFailed {
    fun onConnectFailed(deviceId: String)
}
