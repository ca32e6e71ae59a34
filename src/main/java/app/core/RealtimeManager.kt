/*
 * Holds one shared Ably realtime client and the room channels joined on it, and passes channel
 * messages and presence changes to whichever listener lambdas callers have set. connect() builds
 * the client with token auth from ApiClient and mirrors its connection state into connectionState,
 * connected and connectionCallback. joinRoom() needs that client and returns quietly without it;
 * it subscribes to the room's message names, enters presence, records the channel and attaches it
 * on the IO scope. disconnect() closes the client and forgets every room, so rooms must be joined
 * again after the next connect(). connect, joinRoom and disconnect are synchronized on the object,
 * which guards realtimeClient and roomChannels.
 */
package app.core

import android.content.Context
import com.google.gson.JsonObject
import io.ably.lib.realtime.AblyRealtime
import io.ably.lib.realtime.Channel
import io.ably.lib.realtime.CompletionListener
import io.ably.lib.realtime.ConnectionState
import io.ably.lib.realtime.ConnectionStateListener
import io.ably.lib.realtime.Presence
import io.ably.lib.rest.Auth
import io.ably.lib.types.AblyException
import io.ably.lib.types.ClientOptions
import io.ably.lib.types.ErrorInfo
import io.ably.lib.types.PresenceMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Single app-wide Ably Realtime connection. Rooms are joined per id for device/operand
 * messaging and room-presence aggregation.
 */
object RealtimeManager {

    /**
     * Holds Ably ConnectionState names written by the listener in connect(), "idle" before any
     * connection and "closed" after disconnect().
     */
    val connectionState = MutableStateFlow("idle")

    /**
     * True only while the latest state change reported connected.
     */
    @Volatile var connected: Boolean = false
        private set

    /**
     * The SupervisorJob keeps one failed child, such as a channel attach, from cancelling the
     * whole scope.
     */
    internal val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Serializes client operations (at most 5 at a time).
    private val clientGate = TaskGate(5)

    // Cancelled whenever the connection is (re)opened or closed.
    var pendingJob: Job? = null

    /**
     * Set by connect() and cleared by disconnect(); while it is null, joinRoom and reauthorize do
     * nothing.
     */
    @Volatile internal var realtimeClient: AblyRealtime? = null

    // Joined room channels, keyed by room id.
    @JvmField internal val roomChannels = mutableMapOf<String, Channel>()

    // Presence data entered on each joined room.
    @Volatile var dataProvider: (() -> JsonObject)? = null
    /**
     * Gets the client id, the objects in the presence data's "devices" array (empty when that
     * array is absent) and whether the member counts as up.
     */
    @Volatile var presenceListener: ((clientId: String, devices: List<JSONObject>?, present: Boolean) -> Unit)? = null
    /**
     * Gets operand, device:value, device:sync and mapping:update messages, with the message name
     * as msgType.
     */
    @Volatile @JvmField var channelListener: ((msgType: String, clientId: String?, data: JSONObject?) -> Unit)? = null
    /**
     * Gets members:changed messages together with the id of the room they arrived on.
     */
    @Volatile var membersListener: ((roomId: String, clientId: String?, data: JSONObject?) -> Unit)? = null
    @Volatile var errorCallback: ((String) -> Unit)? = null
    /**
     * Called only when the state name actually changes, with whether the new state is connected.
     */
    @Volatile var connectionCallback: ((Boolean) -> Unit)? = null
    @Volatile var transport: ui.provision.DeviceTransport? = null

    var screenWatcherContext: Context? = null

    // device:value samples (MessageHandler): the device, the origin and its levels.
    @Volatile @JvmField var messageCallback: ((deviceId: String, origin: String, samples: List<SyncSample>) -> Unit)? = null

    // device:value without samples (MessageHandler): the device, its level and the origin.
    @Volatile @JvmField var levelCallback: ((deviceId: String, value: Int, origin: String) -> Unit)? = null

    @Volatile var stateCallback: ((via: String) -> Unit)? = null

    // Presence entry on a room is best effort.
    internal val enterListener = object : CompletionListener {
        override fun onSuccess() {}

        override fun onError(reason: ErrorInfo?) {}
    }

    /**
     * A JSONObject passes through unchanged, and other values are parsed from their text, so "[1]"
     * or any non-object text gives null rather than throwing.
     */
    @JvmStatic fun toJsonObject(value: Any?): JSONObject? {
        return try {
            when (value) {
                null -> null
                is JSONObject -> value
                is String -> JSONObject(value)
                else -> JSONObject(value.toString())
            }
        } catch (_: Exception) {
            null
        }
    }

    // Channel names are namespaced by the current environment mode.
    private fun prefixedName(rawName: String): String = "${AppEnvironment.current.name.lowercase()}:$rawName"

    /**
     * Presence messages without a client id are dropped.
     */
    fun onRoomPresence(msg: PresenceMessage) {
        val deviceUuid = msg.clientId ?: return
        val isUp = msg.action == PresenceMessage.Action.enter ||
            msg.action == PresenceMessage.Action.present ||
            msg.action == PresenceMessage.Action.update
        val devicesArray = toJsonObject(msg.data)?.optJSONArray("devices")
        val devices: List<JSONObject> = if (devicesArray != null) {
            (0 until devicesArray.length()).mapNotNull { devicesArray.optJSONObject(it) }
        } else emptyList()
        presenceListener?.invoke(deviceUuid, devices, isUp)
    }

    // Lenient integer parse: numbers, numeric strings (optionally quoted) and '#'-delimited values.
    @JvmStatic fun parseInt(value: Any?): Int? {
        if (value is Number) return value.toInt()
        if (value == null) return null
        val text = value.toString().trim().trim('"')
        // For example, "\"42\"" loses its quotes and parses as 42; "7#x" fails the full parse, and
        // the text before '#' gives 7; 3.9 becomes 3 through toInt.
        return text.toIntOrNull() ?: text.substringBefore('#').toIntOrNull()
    }

    @Synchronized
    fun joinRoom(roomId: String) {
        val client = realtimeClient ?: return
        // Duplicate joins are ignored, so each room keeps one channel and one set of
        // subscriptions.
        if (roomChannels.containsKey(roomId)) return
        // Declared outside the try so that the catch can remove subscriptions from a channel that
        // failed partway through setup.
        var joined: Channel? = null
        try {
            val channel = client.channels.get(prefixedName("room:$roomId"))
            joined = channel
            channel.subscribe("operand") { message ->
                channelListener?.invoke(message.name, message.clientId, toJsonObject(message.data))
            }
            channel.subscribe("device:value") { message ->
                if (message.connectionId != client.connection.id) {
                    channelListener?.invoke(message.name, message.clientId, toJsonObject(message.data))
                }
            }
            channel.subscribe("device:sync") { message ->
                channelListener?.invoke(message.name, message.clientId, toJsonObject(message.data))
            }
            channel.subscribe("mapping:update") { message ->
                channelListener?.invoke(message.name, message.clientId, toJsonObject(message.data))
            }
            channel.subscribe("members:changed") { message ->
                membersListener?.invoke(roomId, message.clientId, toJsonObject(message.data))
            }
            channel.presence.subscribe(Presence.PresenceListener { message -> onRoomPresence(message) })
            val provider = dataProvider
            // With no provider and no current user, an empty string is entered as presence data.
            val data: Any = if (provider != null) provider() else ApiClient.currentUser()?.presenceData ?: ""
            channel.presence.enter(data, enterListener)
            // The channel is recorded before the attach finishes; the attach runs on the IO scope
            // outside the lock, and its AblyException is discarded.
            roomChannels[roomId] = channel
            scope.launch {
                try {
                    channel.attach()
                } catch (_: AblyException) {
                }
            }
        } catch (e: AblyException) {
            // A failed setup never reaches roomChannels, so a later joinRoom for the same room
            // starts over.
            joined?.unsubscribe()
            joined?.presence?.unsubscribe()
            errorCallback?.invoke(e.message ?: e.toString())
        }
    }

    @Synchronized
    fun connect() {
        // The pending job is cancelled even when a client already exists, and that client is then
        // kept as it is.
        pendingJob?.cancel()
        pendingJob = null
        if (realtimeClient != null) return
        val options = ClientOptions()
        // The realtime service is a setting, as the backend is (AppEnvironment): the system
        // property nornerix.ably.host ("host:port", plain ws) points the client at a stand-in.
        System.getProperty("nornerix.ably.host")?.takeIf { it.isNotBlank() }?.let { setting ->
            options.realtimeHost = setting.substringBeforeLast(':')
            options.restHost = options.realtimeHost
            // The setting is split at its last colon into host and port.
            options.port = setting.substringAfterLast(':').toInt()
            options.tls = false
        }
        // Ably calls this whenever it needs a token, both at first connect and on renewal.
        options.authCallback = Auth.TokenCallback { params -> ApiClient.ablyTokenRequest(params) }
        val newClient = AblyRealtime(options)
        // The listener is registered before the client is published, so no state change goes
        // unreported.
        newClient.connection.on(ConnectionStateListener { change ->
            connectionState.value = change.current.name
            connected = change.current == ConnectionState.connected
            // An update within a state (the service confirming a renewed token) is no transition.
            if (change.previous != change.current) connectionCallback?.invoke(connected)
        })
        realtimeClient = newClient
    }

    /** Drop the connection. */
    @Synchronized
    fun disconnect() {
        pendingJob?.cancel()
        pendingJob = null
        realtimeClient?.close()
        realtimeClient = null
        // Joined channels belong to the closed client, so the map is emptied and joinRoom will
        // create fresh channels after the next connect().
        roomChannels.clear()
        connected = false
        connectionState.value = "closed"
    }

    /** Suspends until connect() has made the client. */
    suspend fun awaitClient() {
        // Polls every 50 ms and keeps waiting until connect() has run.
        while (realtimeClient == null) delay(50)
    }

    suspend fun reauthorize() {
        val client = realtimeClient ?: return
        try {
            // Forces a token renewal, run through clientGate; without a client it returns at once,
            // and an AblyException ends the call without reaching the caller.
            clientGate.execute { client.auth.authorize(null, null) }
        } catch (e: AblyException) {
            e.message
        }
    }

}
