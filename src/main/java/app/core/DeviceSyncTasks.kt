package app.core

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.nornerix.app.device.model.address
import com.nornerix.app.device.model.type
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The realtime tasks DeviceSync.init starts once per process:
 * 21 follows the joined room (its id is DeviceSync.joinedRoomId; a new room is joined on the
 * realtime client and announced), 22 lists this phone's connected devices, 23 takes the room
 * channel's messages (operand, device:value, device:sync, mapping:update) and 24 refreshes the
 * room's details when its members change.
 */
class RealtimeTask(val arity: Int, val completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            21 -> RoomManager.derivedState.collect { state ->
                val roomId = state.room?.id
                if (roomId != DeviceSync.joinedRoomId) {
                    DeviceSync.joinedRoomId = roomId
                    if (roomId == null) {
                        // Out of a room, other members' devices go.
                        DeviceSync.devices.value = DeviceSync.devices.value.filter { it.isLocal }
                    } else {
                        DeviceSync.lastSentKey = ""
                        RealtimeManager.connect()
                        RealtimeManager.joinRoom(roomId)
                    }
                    DeviceSync.notifyChanged()
                }
            }
            22 -> BleScanner.from(DeviceSync.appContext).connectedDevices.collect { connected ->
                val userId = DeviceSync.getUserId()
                val current = DeviceSync.devices.value
                // Own devices keep their level and the device they follow across updates.
                val local = connected.map { info ->
                    val known = current.firstOrNull { it.id == info.address }
                    known ?: SyncDevice(info.address, SyncKind.of(info.type), userId, info.name ?: info.address, true, 0, null, info.address, false)
                }
                DeviceSync.devices.value = local + current.filter { !it.isLocal }
                DeviceSync.notifyChanged()
            }
            23 -> RealtimeManager.channelListener = { type, clientId, data -> onChannelMessage(type, clientId, data) }
            24 -> RealtimeManager.membersListener = { roomId, _, _ ->
                if (RoomManager.derivedState.value.room?.id == roomId) {
                    DeviceSync.scope.launch(block = CacheRefreshLoop(2, null, 0))
                }
            }
            else -> throw IllegalStateException("RealtimeTask kind $kind")
        }
    }

    private fun onChannelMessage(type: String, clientId: String?, data: JSONObject?) {
        if (data == null) return
        when (type) {
            // A member sets one of the room's devices to a level.
            "operand" -> {
                val deviceId = data.optString("deviceId").ifEmpty { return }
                val value = RealtimeManager.parseInt(data.opt("value")) ?: return
                DeviceSync.updateLevel(deviceId, value, clientId ?: deviceId, ConnectionMode.IMMEDIATE)
            }
            // Another member's device reports its level; the devices following it take it smoothly.
            "device:value" -> {
                val deviceId = data.optString("deviceId").ifEmpty { return }
                val origin = data.optString("origin").ifEmpty { deviceId }
                DeviceSync.updateLevel(deviceId, RealtimeManager.parseInt(data.opt("value")) ?: 0, origin, ConnectionMode.REMOTE)
            }
            // A member asks for the device list again.
            "device:sync" -> {
                DeviceSync.lastSentKey = ""
                DeviceSync.notifyChanged()
            }
            // A device now follows another one (senderId), or nothing when senderId is absent.
            "mapping:update" -> {
                val receiverId = data.optString("receiverId").ifEmpty { return }
                val senderId = data.optString("senderId").ifEmpty { null }
                DeviceSync.updateDevices(receiverId) { it.copy(hostId = senderId) }
            }
        }
    }
}

/**
 * The room DeviceSync.runSync obtains for an account without one: 10 rejoins the account's own
 * room (its id is the user id), 8 creates it when this phone's devices are to be shared
 * (DeviceSync runs these through [run]). The rooms debug screen's (RoomScreenLambda) form, with
 * its scope: 0 leaves the room and 1 (the owner's) reads its bans, on a click; 2 is the effect of
 * the removed-from-room notice, which goes after EffectLambda.BANNER_MILLIS.
 */
class RoomAction(val arity: Int, val completion: Continuation<*>?, val kind: Int) : () -> Any?, (Any?, Any?) -> Any? {
    private var scope: CoroutineScope? = null

    constructor(scope: CoroutineScope, kind: Int) : this(0, null, kind) {
        this.scope = scope
    }

    suspend fun run() {
        when (kind) {
            0 -> RoomManager.leaveRoom()
            1 -> RoomManager.runGuarded { RoomManager.fetchBans() }
            2 -> {
                delay(EffectLambda.BANNER_MILLIS)
                RoomManager.acknowledgeKick()
            }
            else -> {
                val userId = ApiClient.currentUser()?.id ?: return
                when (kind) {
                    10 -> RoomManager.join(userId, "", false)
                    8 -> RoomManager.join(userId, "", true)
                    else -> throw IllegalStateException("RoomAction kind $kind")
                }
            }
        }
    }

    /** A click: the action runs in the screen's scope. */
    override fun invoke(): Any? {
        scope?.launch { run() }
        return Unit
    }

    /** A launched effect's body (scope, continuation). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val body: suspend () -> Unit = { run() }
        return (body as Function1<Continuation<Unit>, Any?>).invoke(completion as Continuation<Unit>)
    }
}

/** Sends a device's buffered levels after [delaySeconds], the rest of its 0.2 s interval. */
class SampleFlush(val delaySeconds: Double, val deviceId: String, val completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay((delaySeconds * 1000.0).toLong())
        val history = DeviceSync.sampleHistory[deviceId] ?: return
        history.flushScheduled = false
        history.lastSentTime = DeviceSync.now()
        val samples = history.samples.toList()
        history.samples.clear()
        if (samples.isNotEmpty()) DeviceSync.sendSamples(deviceId, history.origin, samples)
    }
}

/**
 * The coroutine bodies of CacheRefreshLoop.kt: 0 refreshes the room's details after a short wait,
 * 1 once the realtime client exists, 2 is the loop that brings REMOTE devices to their levels.
 */
class CacheRefreshLoop(val arity: Int, val completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> scope.runDelayedRoomRefresh()
            1 -> scope.runAwaitedRoomRefresh()
            2 -> scope.runSyncLoop()
            else -> throw IllegalStateException("CacheRefreshLoop kind $kind")
        }
    }
}

/**
 * DeviceSync's presence listener (kind 0): a member's presence brings the devices it lists and its
 * leaving takes them away. The user's own presence is skipped.
 */
class PresenceListener(val kind: Int) : (String, List<JSONObject>?, Boolean) -> Unit {
    override fun invoke(clientId: String, entries: List<JSONObject>?, present: Boolean) {
        if (clientId == DeviceSync.getUserId()) return
        val others = DeviceSync.devices.value.filter { it.peerId != clientId }
        val listed = if (present) entries.orEmpty().mapNotNull { DeviceSync.parseDevice(it, clientId) } else emptyList()
        val current = DeviceSync.devices.value
        DeviceSync.devices.value = others + listed.filter { device -> others.none { it.id == device.id } }
            .map { device -> current.firstOrNull { it.id == device.id && it.peerId == clientId }?.let { device.copy(levelPercent = it.levelPercent) } ?: device }
        DeviceSync.notifyChanged()
    }
}

/** The presence data DeviceSync enters in a room: this phone's devices, as parseDevice reads them. */
fun presenceData(): JsonObject {
    val array = JsonArray()
    for (device in DeviceSync.devices.value.filter { it.isLocal }) {
        array.add(JsonObject().apply {
            addProperty("id", device.id)
            addProperty("kind", device.kind.key)
            addProperty("name", device.owner)
        })
    }
    return JsonObject().apply { add("devices", array) }
}
