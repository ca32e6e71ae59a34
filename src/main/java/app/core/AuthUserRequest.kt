package app.core

import org.json.JSONObject

class AuthUserRequest(
    private val mode: Int,
    private val dest: Any? = null,
) : suspend () -> Any? {

    /**
     * The mode decides how dest is cast. Any mode outside 0..5 removes a ban with dest as a
     * String.
     */
    override suspend fun invoke(): Any? = when (mode) {
        0 -> deleteAccount()
        1 -> exportUserData()
        2 -> clearRecovery()
        3 -> revokeSessions()
        4 -> runGuardedRequest(dest as suspend () -> Unit)
        5 -> runPayload(dest as SuspendAction)
        else -> removeBan()
    }

    private suspend fun deleteAccount(): Any? {
        val request = ApiClient.instance
        val path = "/auth_user/account"
        val response = request.requestWithRetry("DELETE", path, null)
        if (!response.isSuccess()) {
            throw ApiException(response.code, response.message)
        }
        // The session is reset only after the server confirms deletion.
        ApiClient.instance.resetSession(null)
        (dest as BooleanHolder).value = true
        return Unit
    }

    private suspend fun exportUserData(): Any? {
        val request = ApiClient.instance
        val path = "/auth_user/export"
        val response = request.requestWithRetry("GET", path, null)
        val success = response.isSuccess()
        val body = response.body
        if (!success) {
            throw ApiException(response.code, response.message)
        }
        val token = dest as Token
        // JSON objects are pretty-printed with an indent of 2. Other bodies use toString, and a
        // null body stores null.
        val serialized = (body as? JSONObject)?.toString(2) ?: body?.toString()
        token.data = serialized
        return Unit
    }

    private suspend fun clearRecovery(): Any? {
        try {
            val tokens = ApiClient.instance.tokens
            tokens.save(dest as User, DeviceType.current().name, false)
        } catch (e: Exception) {
            // Every exception from saving becomes TokenSaveError.
            throw TokenSaveError
        }
        return Unit
    }

    private suspend fun revokeSessions(): Any? {
        ApiClient.instance.loadSessions()
        // The current session is excluded, so this device stays signed in.
        val sessions = ApiClient.instance.authState.value.sessions.filter { !it.isCurrent }
        for (session in sessions) {
            val request = ApiClient.instance
            val path = "/auth_user/sessions/${session.id}"
            request.requestWithRetry("DELETE", path, null)
        }
        // Reloading refreshes authState after the deletes.
        ApiClient.instance.loadSessions()
        return Unit
    }

    private suspend fun runGuardedRequest(callback: suspend () -> Unit): Any? {
        ApiClient.instance.runGuarded(callback)
        return Unit
    }

    private suspend fun runPayload(block: SuspendAction): Any? =
        block.invoke()

    private suspend fun removeBan(): Any? {
        // With no current room, nothing is requested.
        val room = RoomManager.instance.state.value.currentRoom ?: return Unit
        val path = "/auth_user/rooms/${room.id}/bans/${dest as String}"
        val response = ApiClient.instance.requestWithRetry("DELETE", path, null)
        if (!response.isSuccess()) {
            throw RoomManager.instance.roomError(response)
        }
        RoomManager.instance.fetchBans()
        return Unit
    }
}
