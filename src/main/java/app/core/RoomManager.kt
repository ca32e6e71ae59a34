/*
 * Keeps the current room, its members, bans, errors and busy flag in one state flow that callers
 * read through derivedState. Join calls and moderation go through runGuarded, which marks the
 * state busy and turns thrown errors into errorMessage. fetchRoomDetails and fetchBans need a room
 * already in state, which applyRoomResponse stores after a join. leaveRoom clears the room, tears
 * down its realtime channel and schedules a fresh realtime connect. The init block links realtime
 * callbacks to this state, so a reconnect restores the session.
 */
package app.core

import com.segaiteam.sync.R
import io.ably.lib.types.AblyException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

object RoomManager {

    @JvmField var pendingJob: Job? = null

    private val state = MutableStateFlow(RoomState())

    val derivedState = state.asStateFlow()

    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines in this scope.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * These callbacks are registered the first time RoomManager is accessed, and each assignment
     * replaces whatever callback was set before.
     */
    init {
        // Only a transition to online does anything; going offline leaves the room state as it is.
        RealtimeManager.connectionCallback = ConnectionCallback@{ isOnline ->
            if (isOnline) {
                scope.launch { restoreSession() }
            }
        }
        RealtimeManager.errorCallback = ErrorCallback@{
            acknowledgeKick()
        }
    }

    suspend fun join(roomId: String, password: String, create: Boolean) {
        // Without a usable account this sets the error resource and returns before runGuarded, so
        // isBusy is never touched.
        if (!ApiClient.hasUsableAccount()) {
            state.update { state ->
                state.copy(errorMessage = null, errorRes = R.string.room_access_account_required)
            }
            return
        }
        runGuarded {
            // A null response applies nothing, and a failed one throws from applyRoomResponse,
            // which runGuarded records as errorMessage.
            ApiClient.joinRoom(roomId, create, password)?.let(::applyRoomResponse)
        }
    }

    suspend fun joinWithCode(code: String, password: String) {
        if (!ApiClient.hasUsableAccount()) {
            state.update { state ->
                state.copy(errorMessage = null, errorRes = R.string.room_access_account_required)
            }
            return
        }
        runGuarded {
            ApiClient.joinRoomByCode(code, password)?.let(::applyRoomResponse)
        }
    }

    suspend fun moderateMember(userId: String, ban: Boolean = false) {
        runGuarded {
            ApiClient.moderateMember(ban, userId)
        }
    }

    suspend fun refreshRoomSafely() {
        if (state.value.room == null) return
        // Failures are ignored; the current room state stays as it is.
        runCatching {
            fetchRoomDetails()
        }
    }

    /**
     * Returns true only for a 403 whose JSON reason is room_ban or global_ban; for example, a 403
     * with reason "quota" returns false and leaves the state unchanged. The stored banReason stays
     * until acknowledgeBan clears it.
     */
    fun handleBanResponse(response: ApiResponse): Boolean {
        if (response.code != 403) return false
        val body = response.body as? JSONObject ?: return false
        val reason = body.optString("reason")
        if (reason != "room_ban" && reason != "global_ban") return false
        state.update { state -> state.copy(banReason = reason) }
        return true
    }

    suspend fun refreshModerators() {
        // currentUserRole falls back to "member", so a user missing from the member list can
        // moderate only as owner.
        val canModerate = isCurrentUserOwner() || currentUserRole() == "moderator"
        if (state.value.room != null && canModerate) {
            runGuarded {
                fetchBans()
            }
        } else {
            state.update { state -> state.copy(bans = emptyList()) }
        }
    }

    /**
     * Clearing both error fields at the start means each guarded call shows only its own failure;
     * the finally block resets isBusy even when the block throws.
     */
    suspend fun runGuarded(block: suspend () -> Unit) {
        state.update { s -> s.copy(isBusy = true, errorMessage = null, errorRes = null) }
        try {
            block()
        } catch (error: Exception) {
            state.update { s -> s.copy(errorMessage = error.message ?: error.toString()) }
            AppLog.logInfo(error.message ?: error.toString())
        } finally {
            state.update { s -> s.copy(isBusy = false) }
        }
    }

    fun acknowledgeBan() {
        state.update { current ->
            current.copy(banReason = null)
        }
    }

    fun leaveRoom() {
        // The room id is read before the update below, which would otherwise wipe it.
        val room = state.value.room
        val roomId = room?.id
        state.update { current ->
            current.copy(
                room = null,
                members = emptyList(),
                bans = emptyList(),
            )
        }
        if (roomId != null) {
            // Removing the channel from the map first means a second leaveRoom finds nothing and
            // skips the channel calls.
            val channel = RealtimeManager.roomChannels.remove(roomId)
            if (channel != null) {
                // An AblyException is logged and the cleanup continues; any other exception type
                // is not caught here.
                try {
                    channel.presence.leave(RealtimeManager.enterListener)
                    channel.unsubscribe()
                    channel.presence.unsubscribe()
                    channel.detach()
                } catch (e: AblyException) {
                    AppLog.logInfo(e.message ?: e.toString())
                }
                RealtimeManager.screenWatcherContext?.let { ctx ->
                    val ble = BleScanner.from(ctx)
                    if (ble.syncSummary.value.addresses.isNotEmpty()) {
                        ble.syncAll(MediaKind.GLOBAL)
                    }
                }
            }
        }
        // Locking on RealtimeManager lets concurrent callers each cancel the previous pending
        // connect before replacing it. This runs even when no room was joined.
        synchronized(RealtimeManager) {
            RealtimeManager.pendingJob?.cancel()
            RealtimeManager.pendingJob = RealtimeManager.scope.launch {
                RealtimeManager.connect()
            }
        }
    }

    fun acknowledgeKick() {
        state.update { current ->
            current.copy(noticeVisible = false)
        }
    }

    /**
     * Assigning a new RoomState afterwards also drops banReason, errors and the notice flag, which
     * leaveRoom keeps.
     */
    fun reset() {
        pendingJob?.cancel()
        pendingJob = null
        leaveRoom()
        state.value = RoomState()
    }

    suspend fun fetchRoomDetails() {
        val roomId = state.value.room?.id ?: return
        val response = ApiClient.requestWithRetry(
            method = "GET",
            path = "/auth_user/rooms/$roomId",
            body = null,
        )
        val body = response.body as? JSONObject
        if (!response.isSuccess || body == null) {
            throw roomError(response)
        }
        // A missing room object keeps the current room, but members are always replaced, and a
        // missing array gives an empty list.
        val room = body.optJSONObject("room")?.let { RoomInfo.fromJson(it) }
        val array = body.optJSONArray("members")
        val members: List<MemberInfo> = if (array != null) {
            val list = ArrayList<MemberInfo>()
            for (i in 0 until array.length()) {
                // Entries that are not objects or have an empty user_id are skipped; for example,
                // [{"user_id":"a"},{"role":"x"}] yields one member, "a", with role member and
                // offline.
                val obj = array.optJSONObject(i) ?: continue
                val userId = obj.optString("user_id")
                if (userId.isEmpty()) continue
                list.add(
                    MemberInfo(
                        userId = userId,
                        displayName = obj.optString("display_name"),
                        role = obj.optString("role").ifEmpty { "member" },
                        online = obj.optBoolean("online", false),
                    )
                )
            }
            list
        } else {
            emptyList()
        }
        state.update { current ->
            current.copy(
                room = room ?: current.room,
                members = members,
            )
        }
    }

    suspend fun fetchBans() {
        val roomId = state.value.room?.id
        // With no room the ban list is emptied and no request is made.
        if (roomId == null) {
            state.update { it.copy(bans = emptyList()) }
            return
        }
        val response = ApiClient.requestWithRetry(
            method = "GET",
            path = "/auth_user/rooms/$roomId/bans",
            body = null,
        )
        val body = response.body as? JSONObject
        val array = body?.optJSONArray("bans")
        // A successful response without a bans array is treated as a failure.
        if (!response.isSuccess || array == null) {
            throw roomError(response)
        }
        val bans = ArrayList<BanInfo>()
        for (i in 0 until array.length()) {
            val obj = array.optJSONObject(i) ?: continue
            val userId = obj.optString("user_id")
            if (userId.isEmpty()) continue
            bans.add(BanInfo(userId, obj.optString("reason")))
        }
        state.update { it.copy(bans = bans) }
    }

    /**
     * The whole response body is parsed as the room; a failed response or a body that is not a
     * JSON object throws.
     */
    fun applyRoomResponse(response: ApiResponse) {
        val body = response.body as? JSONObject
        val room = body?.let { RoomInfo.fromJson(it) }
        if (!response.isSuccess || room == null) throw roomError(response)
        state.update { it.copy(room = room) }
    }

    /**
     * The message reads "room <code>: <message>", and runGuarded shows it as errorMessage.
     */
    fun roomError(response: ApiResponse) =
        IllegalStateException("room ${response.code}: ${response.message}")

    suspend fun restoreSession() {
        val roomId = state.value.room?.id ?: return
        // Reading the client before connect decides whether the session needs reauthorization,
        // which happens only when a client already existed.
        val connected = RealtimeManager.realtimeClient != null
        RealtimeManager.connect()
        if (connected) RealtimeManager.reauthorize()
        // Only rejoin if the room did not change while reconnecting.
        if (state.value.room?.id == roomId) RealtimeManager.joinRoom(roomId)
    }

    fun isCurrentUserOwner() =
        state.value.room?.ownerId == ApiClient.currentUser()?.id

    /**
     * Matches the current user against the member list, falling back to "member" when no entry
     * matches.
     */
    fun currentUserRole() =
        state.value.members.firstOrNull { it.userId == ApiClient.currentUser()?.id }?.role
            ?: "member"
}
