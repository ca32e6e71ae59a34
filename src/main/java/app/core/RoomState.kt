package app.core

import org.json.JSONObject

/** What RoomManager publishes: the joined room, its members and bans, and the last request's outcome. */
data class RoomState(
    val room: RoomInfo? = null,
    val members: List<MemberInfo> = emptyList(),
    val bans: List<BanInfo> = emptyList(),
    val isBusy: Boolean = false,
    val errorMessage: String? = null,
    val errorRes: Int? = null,
    // room_ban or global_ban when the last join was refused for a ban.
    val banReason: String? = null,
    val noticeVisible: Boolean = false,
) {
    /** The Link screen's names: a request runs, the removal notice shows, the room's members and devices. */
    val busy: Boolean get() = isBusy
    val kicked: Boolean get() = noticeVisible
    val roomEntries: List<MemberInfo> get() = members
    val deviceEntries: List<SyncDevice> get() = DeviceSync.getAllDevices()
    /** The signed-in user the rooms are for (AccountUpgradeTask's refresh runs while there is one). */
    val user: UserAccount? get() = ApiClient.currentUser()
}

/** A room as the backend describes it. */
data class RoomInfo(val id: String, val name: String, val code: String, val ownerId: String) {
    companion object {
        /** Reads a room from a body that is the room or holds it under "room"; null without an id. */
        fun fromJson(json: JSONObject): RoomInfo? {
            val source = json.optJSONObject("room") ?: json
            val id = source.optString("id").ifEmpty { return null }
            return RoomInfo(id, source.optString("name"), source.optString("code"), source.optString("owner_id"))
        }
    }
}

data class MemberInfo(val userId: String, val displayName: String, val role: String, val online: Boolean)

data class BanInfo(val userId: String, val reason: String)

/** Runs at most [permits] blocks at a time. */
class TaskGate(permits: Int) {
    private val semaphore = kotlinx.coroutines.sync.Semaphore(permits)

    suspend fun <T> execute(block: suspend () -> T): T {
        semaphore.acquire()
        try {
            return block()
        } finally {
            semaphore.release()
        }
    }
}
