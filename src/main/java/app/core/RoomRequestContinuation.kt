package app.core

/** Starts password recovery for [email]; yields true or throws [ApiException] on a failed response. */
fun recoveryStartRequest(email: String, redirectUri: String): suspend () -> Any = {
    val response = PingClient.request(
        "POST",
        "/auth/recovery/start",
        mapOf("email" to email.trim(), "redirect_uri" to redirectUri),
    )
    if (!response.isSuccess) {
        throw ApiException(response.code, response.message)
    }
    true
}

/** Joins a room by invite [code], sending [password] only when it is set. */
fun joinRoomRequest(code: String, password: String?): suspend () -> Unit = {
    val body = buildMap<String, String> {
        put("code", code)
        // An empty password is treated like null, so the "password" key is left out of the body
        // entirely.
        if (!password.isNullOrEmpty()) {
            put("password", password)
        }
    }
    val response = ApiClient.requestWithRetry("POST", "/auth_user/rooms/join", body)
    if (!RoomManager.handleBanResponse(response)) {
        // Runs only when handleJoinResponse returns false. The response is processed first, then
        // we wait for readiness, and the refresh comes last.
        RoomManager.applyRoomResponse(response)
        RealtimeManager.awaitClient()
        RoomManager.refreshRoomSafely()
    }
}

/** Assigns [role] to [userId] in the current room; does nothing when no room is selected. */
fun assignRoleRequest(userId: String, role: String): suspend () -> Unit = {
    val room = RoomManager.derivedState.value.room
    if (room != null) {
        val response = ApiClient.requestWithRetry(
            "POST",
            "/auth_user/rooms/${room.id}/role",
            mapOf("user_id" to userId, "role" to role),
        )
        // A failed response throws before the refresh, so the refresh only runs after a successful
        // role change.
        if (!response.isSuccess) {
            throw RoomManager.roomError(response)
        }
        RoomManager.refreshRoomSafely()
    }
}
