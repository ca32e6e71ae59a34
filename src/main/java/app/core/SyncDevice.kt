package app.core

import app.core.SyncMode as DeviceType

/**
 * A device shared in a room, as DeviceSync lists it: this phone's own devices (isLocal, with their
 * Bluetooth address) and the devices other members announce in their presence (peerId is the
 * member's client id). hostId names the device whose levels this one follows, levelPercent is the
 * last level seen for it.
 */
data class SyncDevice(
    @JvmField val id: String,
    @JvmField val kind: SyncKind,
    @JvmField val peerId: String,
    @JvmField val owner: String,
    @JvmField val isLocal: Boolean,
    @JvmField val levelPercent: Int,
    @JvmField val hostId: String?,
    @JvmField val address: String?,
    @JvmField val isSyncing: Boolean,
)

/**
 * The kinds a room's presence names for a device ("kind"): a Sync One takes levels on its motor, a
 * mirror (the Sync Bar) shows them as vibration steps.
 */
enum class SyncKind(@JvmField val key: String) {
    SYNC_ONE("sync_one"),
    MIRROR("mirror"),
    OTHER("other");

    /** The kind's name on the Link screen. */
    fun label(): String = when (this) {
        SYNC_ONE -> "Sync One"
        MIRROR -> "Sync Bar"
        OTHER -> "Device"
    }

    companion object {
        @JvmField
        val kinds: List<SyncKind> = entries.toList()

        /** The kind of one of this phone's devices, by its device type. */
        fun of(type: DeviceType): SyncKind = when (type) {
            DeviceType.SYNC_ONE -> SYNC_ONE
            DeviceType.SYNC_BAR -> MIRROR
            DeviceType.UNKNOWN -> OTHER
        }
    }
}

/**
 * One level with the uptime (seconds) it was taken at: sent in a device:value message's samples,
 * and read back from them.
 */
data class SyncSample(@JvmField val time: Double, @JvmField val value: Int)

/**
 * The levels of one device waiting to be sent (at most one send per 0.2 s): the buffered samples,
 * the step rule's last sent level (observer), the time of the last send, whether a flush is
 * scheduled and the origin the buffered levels came from.
 */
class SyncSampleHistory {
    val samples = ArrayList<SyncSample>()
    val observer = LevelStepRule()
    var lastSentTime: Double = Double.NEGATIVE_INFINITY
    var flushScheduled: Boolean = false
    var origin: String = ""
}

/** The last level the step rule let through, or null before the first. */
class LevelStepRule {
    var lastValue: Int? = null
}

/**
 * Ramps a REMOTE device's level from previous to target over gain seconds from time, so levels
 * that arrive in steps reach the device smoothly; input is the level at the last update,
 * lastSentLevel the rounded level last written to the device (-1 before the first).
 * anchor, offset and lastValue map a peer's sample times onto this phone's clock.
 */
class SmoothingFilter {
    @JvmField var input: Double = 0.0
    @JvmField var previous: Double = 0.0
    @JvmField var target: Double = 0.0
    @JvmField var time: Double = 0.0
    @JvmField var gain: Double = 0.1
    @JvmField var lastTime: Double = 0.0
    @JvmField var settled: Boolean = false
    @JvmField var lastSentLevel: Int = -1
    @JvmField var anchor: Double? = null
    @JvmField var offset: Double = 0.0
    @JvmField var lastValue: Double? = null

    /** Moves input to where the ramp is at [now]; the filter is settled once it reaches target. */
    fun update(now: Double) {
        val progress = if (gain <= 0.0) 1.0 else ((now - time) / gain).coerceIn(0.0, 1.0)
        input = previous + (target - previous) * progress
        if (progress >= 1.0) settled = true
    }
}

/** What the LOCAL rate limit makes of a level: send it now, send the held level later, or hold it. */
sealed interface SendDecision

data class Immediate(val value: Int) : SendDecision

data class Delayed(val delaySeconds: Double) : SendDecision

object Suppressed : SendDecision

/**
 * A level a peer's device reached, due at [time] on this phone's clock (DeviceSync.now), with the
 * origin it came from ([detail]); the sync loop applies it when it is due.
 */
data class DeviceSample(@JvmField val time: Double, @JvmField val value: Int, @JvmField val detail: String)
