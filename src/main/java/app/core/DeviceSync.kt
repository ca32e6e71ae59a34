/*
 * Keeps the shared state for syncing device levels in a joined room and drives it from one object.
 * runSync runs under a mutex and checks that the account and generation are still current. It
 * tries to get a room, then connects and joins the realtime room if joinedRoomId is set. Incoming
 * levels go through updateLevel, which records them in the devices flow, pushes them to subscribed
 * devices through applyDevice, and publishes thinned, batched samples on the room channel.
 * applyDevice drives hardware through a smoothing filter, a 0.1 s rate limiter or a direct send,
 * and stopDevice clears that per-address state.
 */
package app.core

import android.content.Context
import android.os.SystemClock
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.ably.lib.types.PresenceMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import kotlinx.coroutines.flow.update

object DeviceSync {

    /**
     * Jobs launched on this scope run on the main thread, and SupervisorJob keeps a failed child
     * from cancelling its siblings.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    lateinit var appContext: Context

    /**
     * updateDevices rewrites this list and notifySubscribers scans it for subscribers; devicesView
     * exposes it read-only.
     */
    @JvmField val devices = MutableStateFlow(emptyList<SyncDevice>())
    val devicesView = devices.asStateFlow()
    @JvmField val sessionDevices = MutableStateFlow(emptyList<SyncDevice>())
    val sessionDevicesView = sessionDevices.asStateFlow()
    /**
     * Last level accepted per device id; updateLevel compares against it to skip repeats.
     */
    private val levels = mutableMapOf<String, Int>()
    val sampleHistory = mutableMapOf<String, SyncSampleHistory>()
    @JvmField var joinedRoomId: String? = null
    /**
     * Presence key last sent by syncPresence; an unchanged device list skips the update.
     */
    var lastSentKey: String = ""
    /**
     * The uid and generation pair whose run ended with no room; runSync skips a repeat of it.
     */
    private var lastRequest: ObjectPair? = null
    private val mutex = Mutex()

    fun init(context: Context) {
        // A second call returns here, so the tasks and listeners below are installed only once.
        if (::appContext.isInitialized) return
        appContext = context.applicationContext
        // Launches four tasks on scope, then installs the presence listener and presence data
        // provider on RealtimeManager.
        scope.launchTask(RealtimeTask(2, null, 21))
        scope.launchTask(RealtimeTask(2, null, 22))
        scope.launchTask(RealtimeTask(2, null, 23))
        scope.launchTask(RealtimeTask(2, null, 24))
        RealtimeManager.presenceListener = PresenceListener(0)
        RealtimeManager.dataProvider = FrameCallback(6) as () -> JsonObject
    }

    @JvmField val remoteTimeAnchors = mutableMapOf<String, Any>()
    /**
     * A non-empty list for any device keeps the keep-alive job running.
     */
    @JvmField val queuedSamples = mutableMapOf<String, List<DeviceSample>>()
    /**
     * Per-address smoothing state for REMOTE mode, created or advanced in applyDevice.
     */
    val smoothingFilters = mutableMapOf<String, SmoothingFilter>()
    /**
     * Per-address rate-limit state for LOCAL mode.
     */
    val rateLimiters = mutableMapOf<String, NumericHolder>()
    /**
     * The one job applyDevice launches for REMOTE mode; updateKeepAlive cancels it.
     */
    @JvmField var syncJob: Job? = null
    /**
     * Pending delayed LOCAL sends per address, cancelled by stopDevice.
     */
    val jobsByDevice = mutableMapOf<String, Job>()
    /**
     * Mode each address is currently driven in; a change makes applyDevice stop the device first.
     */
    val modes = mutableMapOf<String, ConnectionMode>()

    /**
     * Cancels syncJob once no queued samples remain and every REMOTE filter has settled; filters
     * for addresses in other modes do not hold it open, and with empty maps both checks pass.
     */
    fun updateKeepAlive() {
        val anyActive = queuedSamples.values.any { it.isNotEmpty() }
        val allSettled = smoothingFilters.all { (deviceId, filter) -> modes[deviceId] != ConnectionMode.REMOTE || filter.settled }
        if (!anyActive && allSettled) {
            syncJob?.cancel()
            syncJob = null
        }
    }

    suspend fun runSync(context: Context, uid: String, generation: Long, localEnabled: Boolean) {
        mutex.withLock {
            // Each isCurrent check ends the run if the user or generation changed meanwhile, so
            // stale calls do nothing.
            if (!isCurrent(uid, generation)) return@withLock
            init(context)
            val request = ObjectPair(uid, generation)
            // This same uid and generation already finished without a room, so the room attempts
            // are skipped.
            if (lastRequest == request) return@withLock
            // First tries to get a room through the account, only when no room is known yet.
            if (RoomManager.derivedState.value.room == null && ApiClient.hasUsableAccount()) {
                RoomManager.runGuarded(RoomAction(1, null, 10)::run)
            }
            if (!isCurrent(uid, generation)) return@withLock
            // A room now exists, so the local action and the marking of lastRequest are skipped.
            if (RoomManager.derivedState.value.room != null) return@withLock
            if (localEnabled) {
                RoomManager.runGuarded(RoomAction(1, null, 8)::run)
            }
            // Only a run that still ended without a room is remembered, so identical later calls
            // return at the check above.
            if (isCurrent(uid, generation) && RoomManager.derivedState.value.room == null) {
                lastRequest = request
            }
        }
        // Connecting and joining happen after the lock is released.
        if (!isCurrent(uid, generation)) return
        val id = joinedRoomId
        if (id != null) {
            RealtimeManager.connect()
            RealtimeManager.joinRoom(id)
        }
        notifyChanged()
    }

    fun notifyChanged() {
        // Does nothing until init has set appContext.
        if (!::appContext.isInitialized) return
        scope.launchTask(DeviceSyncCoroutine(null, null, null, 2))
    }

    /**
     * Seconds since boot; elapsedRealtime is monotonic, so differences ignore wall-clock changes.
     */
    @JvmStatic fun now(): Double = SystemClock.elapsedRealtime() / 1000.0

    private fun notifySubscribers(sourceDeviceId: String, value: Int, originRole: String, mode: ConnectionMode) {
        if (joinedRoomId == null) return
        // Forwards the level to each device hosted by the source, except the one named by
        // originRole; SYNC_ONE subscribers go back through updateLevel, so levels can cascade.
        for (subscriber in devices.value) {
            if (subscriber.hostId == sourceDeviceId && originRole != subscriber.id) {
                applyDevice(subscriber, value, mode)
                if (subscriber.kind == SyncKind.SYNC_ONE) updateLevel(subscriber.id, value, originRole, mode)
            }
        }
    }

    /**
     * Records the level on the device, then drives the hardware at its address: MIRROR devices get
     * a vibration step, others are driven by mode. A device without an address only gets the list
     * update.
     */
    @JvmStatic fun applyDevice(device: SyncDevice, value: Int, mode: ConnectionMode) {
        val level = PassUtils.clampInt(value, 0, 100)
        updateDevices(device.id) { it.copy(levelPercent = level, isSyncing = true) }
        val address = device.address ?: return
        if (device.kind == SyncKind.MIRROR) {
            val scanner = scanner()
            // Maps the 0..100 level onto four vibration steps
            val priority = if (level < 1) 0 else if (level < 51) 1 else if (level < 76) 2 else 3
            // Example: level 60 gives step 2, and the capability is written only when the cached
            // step differs.
            if (scanner.deviceCache[address] != priority) {
                scanner.deviceCache[address] = priority
                scanner.setCapability(address, Capability.VIBRATION_MODE, NumberValue(priority))
            }
            return
        }
        scanner().markNornerixLink(address)
        // IMMEDIATE always resets, and any mode switch discards the old address state through
        // stopDevice before the new mode is stored.
        if (mode == ConnectionMode.IMMEDIATE || modes[address] != mode) {
            stopDevice(address)
            modes[address] = mode
        }
        when (mode) {
            ConnectionMode.REMOTE -> {
                val target = level.toDouble()
                val currentTime = now()
                val previous = smoothingFilters[address]
                // An existing filter is advanced to now and then retargeted; gain is deltaTime
                // held within 0.1..0.4, so 0.25 s gives 0.25, 1 s gives 0.4 and 0.05 s gives 0.1.
                if (previous != null) {
                    previous.update(currentTime)
                    val deltaTime = currentTime - previous.lastTime
                    previous.previous = previous.input
                    previous.target = target
                    previous.time = currentTime
                    previous.gain = Math.min(0.4, Math.max(0.1, deltaTime))
                    previous.lastTime = currentTime
                    previous.settled = false
                } else {
                    // A new filter starts at rest on its target with the lowest gain;
                    // lastSentLevel -1 differs from any 0..100 level.
                    smoothingFilters[address] = SmoothingFilter().apply {
                        input = target
                        this.previous = target
                        this.target = target
                        time = currentTime
                        gain = 0.1
                        lastTime = currentTime
                        lastSentLevel = -1
                    }
                }
                // One shared job serves all REMOTE filters and is launched only if none is
                // running.
                if (syncJob == null) {
                    syncJob = scope.launchTask(CacheRefreshLoop(2, null, 2))
                }
            }
            ConnectionMode.LOCAL -> {
                // Sends at most once per 0.1 s; later values are sent by a delayed job
                val limiter = rateLimiters.getOrPut(address) { NumericHolder() }
                val now = now()
                // The first level for an address is sent at once.
                val decision = if (limiter.lastSendTime == null) {
                    limiter.lastSendTime = now
                    Immediate(level)
                } else {
                    val elapsed = now - limiter.lastSendTime!!
                    // Example: sent at 10.00 s, a level at 10.03 s schedules a send in 0.07 s.
                    // Levels arriving while that send is pending only overwrite heldLevel.
                    if (elapsed < 0.1 || limiter.sendScheduled) {
                        limiter.heldLevel = level
                        if (limiter.sendScheduled) Suppressed
                        else {
                            limiter.sendScheduled = true
                            Delayed(Math.max(0.0, 0.1 - elapsed))
                        }
                    } else {
                        // Outside the window with nothing pending: send now and drop any held
                        // level.
                        limiter.lastSendTime = now
                        limiter.heldLevel = null
                        Immediate(level)
                    }
                }
                when (decision) {
                    is Immediate -> scanner().updateSyncLevel(address, decision.value, kind = MediaKind.NORNERIX_LINK)
                    is Delayed -> {
                        // The delayed job is stored per address so stopDevice can cancel it.
                        jobsByDevice[address] = scope.launchTask(BackgroundTaskLambda(decision, address, null, 1))
                    }
                    Suppressed -> {}
                }
            }
            // IMMEDIATE passes each level straight through, after the reset above.
            ConnectionMode.IMMEDIATE -> scanner().updateSyncLevel(address, level, kind = MediaKind.NORNERIX_LINK)
        }
    }

    fun syncPresence() {
        val id = joinedRoomId ?: return
        // The key joins id/kind pairs in list order, so a reordered list also counts as a change.
        val key = devices.value.joinToString(",") { it.id + "/" + it.kind.key }
        if (key == lastSentKey) return
        lastSentKey = key
        val channel = RealtimeManager.roomChannels[id] ?: return
        // Errors from the realtime client are swallowed by runCatching.
        runCatching {
            val presence = channel.presence
            val provider = RealtimeManager.dataProvider
            // Uses the installed data provider if one exists, otherwise the current user's
            // presence data.
            val data = if (provider != null) provider.invoke() else ApiClient.currentUser()?.presenceData ?: ""
            presence.updatePresence(PresenceMessage(PresenceMessage.Action.update, null, data), RealtimeManager.enterListener)
        }
    }

    /**
     * Forgets all per-address state, releases the link, then rechecks whether the keep-alive job
     * can stop.
     */
    @JvmStatic fun stopDevice(address: String) {
        jobsByDevice.remove(address)?.cancel()
        rateLimiters.remove(address)
        smoothingFilters.remove(address)
        modes.remove(address)
        scanner().releaseNornerixLink(address, 101)
        updateKeepAlive()
    }

    @JvmStatic fun getUserId(): String = ApiClient.currentUser()?.id ?: ""

    /**
     * Returns null when id is missing or empty. An unknown kind becomes SYNC_ONE if isSender is
     * set or type is vibrator, otherwise OTHER. owner falls back to name, then to the peer id, or
     * Demo for demo-host.
     */
    @JvmStatic fun parseDevice(obj: JSONObject, peerId: String): SyncDevice? {
        val deviceId = obj.optString("id").takeIf { it.isNotEmpty() } ?: return null
        val kind = (SyncKind.kinds.firstOrNull { it.key == obj.optString("kind").ifEmpty { null } } ?: SyncKind.OTHER).let {
            if (it == SyncKind.OTHER && (obj.optBoolean("isSender", false) || obj.optString("type") == "vibrator")) SyncKind.SYNC_ONE else it
        }
        val owner = obj.optString("owner").ifEmpty { null } ?: obj.optString("name").takeIf { it.isNotEmpty() } ?: if (peerId == "demo-host") "Demo" else peerId
        return SyncDevice(deviceId, kind, peerId, owner, false, 0, null, null, false)
    }

    /**
     * Mode last seen per device id in updateLevel; a mode change alone still notifies subscribers.
     */
    @JvmField val levelScope = mutableMapOf<String, ConnectionMode>()

    /**
     * Does nothing outside a room or when both level and mode are unchanged; otherwise updates the
     * list and subscribers, then thins and publishes new levels at most every 0.2 s.
     */
    @JvmStatic fun updateLevel(deviceId: String, value: Int, originRole: String, mode: ConnectionMode) {
        if (joinedRoomId == null) return
        val level = PassUtils.clampInt(value, 0, 100)
        val levelChanged = levels[deviceId] != level
        val modeChanged = levelScope[deviceId] != mode
        if (!levelChanged && !modeChanged) {
            return
        }
        levels[deviceId] = level
        levelScope[deviceId] = mode
        updateDevices(deviceId) { it.copy(levelPercent = level, isSyncing = true) }
        notifySubscribers(deviceId, level, originRole, mode)
        // A mode-only change updates subscribers but publishes nothing.
        if (!levelChanged) {
            return
        }
        val history = sampleHistory.getOrPut(deviceId) { SyncSampleHistory() }
        val samples = history.samples
        val rule = history.observer
        val clamped = Math.max(0, Math.min(100, level))
        val previous = rule.lastValue
        // Only steps of at least 3, or the ends of the range, are sent
        val shouldSend = if (previous != null && clamped == previous) {
            null
        } else {
            val lastValue = rule.lastValue
            // Example: with 50 last sent, 52 is dropped and 53 is sent and becomes the last value;
            // after 97, 98 is dropped but 100 is sent.
            if (lastValue == null || Math.abs(clamped - lastValue) >= 3 || clamped == 0 || clamped == 100) {
                rule.lastValue = clamped
                clamped
            } else {
                null
            }
        }
        if (shouldSend == null) {
            return
        }
        val now = now()
        val elapsed = now - history.lastSentTime
        // If 0.2 s have passed since the last publish and no flush is pending, this sample is
        // published alone.
        if (elapsed >= 0.2 && !history.flushScheduled) {
            history.lastSentTime = now
            samples.clear()
            sendSamples(deviceId, originRole, listOf(SyncSample(now, shouldSend)))
            return
        }
        samples.add(SyncSample(now, shouldSend))
        // The buffer keeps only the newest 32 samples.
        if (samples.size > 32) {
            repeat(samples.size - 32) { samples.removeAt(0) }
        }
        history.origin = originRole
        if (!history.flushScheduled) {
            history.flushScheduled = true
            // Example: published at 5.00 s, a sample at 5.05 s schedules a flush in 0.15 s, and
            // later samples join the buffer.
            val delay = 0.2 - elapsed
            val adjusted = if (delay < 0) 0.0 else delay
            scope.launchTask(SampleFlush(adjusted, deviceId, null))
        }
    }

    /**
     * Publishes device:value with the newest value and every sample as v and t, with t in
     * milliseconds of elapsedRealtime; nothing is sent without a room channel or samples.
     */
    fun sendSamples(deviceId: String, originRole: String, samples: List<SyncSample>) {
        val id = joinedRoomId ?: return
        val channel = RealtimeManager.roomChannels[id] ?: return
        val latest = samples.lastOrNull() ?: return
        val sampleArray = JsonArray()
        for (sample in samples) {
            sampleArray.add(JsonObject().apply {
                addProperty("v", PassUtils.clampInt(sample.value, 0, 100))
                addProperty("t", (sample.time * 1000).toLong())
            })
        }
        val payload = JsonObject().apply {
            addProperty("deviceId", deviceId)
            addProperty("value", PassUtils.clampInt(latest.value, 0, 100))
            addProperty("origin", originRole)
            add("samples", sampleArray)
        }
        // Publish errors are swallowed.
        runCatching { channel.publish("device:value", payload) }
    }

    /**
     * Needs init first, since appContext is lateinit.
     */
    @JvmStatic fun scanner() = BleScanner.from(appContext)

    /**
     * Current only while an account is usable and both the user id and ApiClient.generation still
     * match.
     */
    private fun isCurrent(expectedUserId: String, expectedGeneration: Long): Boolean =
        ApiClient.hasUsableAccount() && ApiClient.currentUser()?.id == expectedUserId && ApiClient.generation == expectedGeneration

    @JvmStatic fun updateDevices(id: String, updater: (SyncDevice) -> SyncDevice) {
        // Assigns a new list so StateFlow collectors see the change; an unknown id leaves the
        // contents equal.
        devices.value = devices.value.map { if (it.id == id) updater(it) else it }
    }

    @JvmStatic fun updateSessionDevices(id: String, updater: (SyncDevice) -> SyncDevice) {
        sessionDevices.value = sessionDevices.value.map { if (it.id == id) updater(it) else it }
    }

    /**
     * Session devices come first in the combined list.
     */
    @JvmStatic fun getAllDevices(): List<SyncDevice> = sessionDevices.value + devices.value
}

// kotlinx's launch as the compiled code calls it, with the coroutine body's object.
private fun CoroutineScope.launchTask(block: Any): Job = Coroutines.launch(this, null, null, block as Function2<Any?, Any?, Any?>, 3)
