/*
 * Runs one of seven account or room operations as a suspend function, chosen by the integer mode
 * given at construction. `dest` carries whatever that operation needs: an output Ref holder, a
 * session to store, a block to run or a ban target. Most modes send an HTTP call through
 * `ApiClient.requestWithRetry` and turn a failed response into a thrown exception. Any mode from 0
 * to 5 is matched directly, and every other value removes a ban.
 */
package app.core

import org.json.JSONObject
import kotlin.jvm.internal.Ref

class AuthUserRequest(
    private val mode: Int,
    private val dest: Any? = null,
) : suspend () -> Any? {

    /**
     * `dest` must have the type the chosen mode casts it to; a wrong type fails with
     * ClassCastException when the cast runs.
     */
    override suspend fun invoke(): Any? = when (mode) {
        0 -> deleteAccount()
        1 -> exportUserData()
        2 -> clearRecovery()
        3 -> revokeSessions()
        4 -> runGuardedRequest(dest as suspend () -> Unit)
        5 -> runPayload(dest as suspend () -> Any?)
        else -> removeBan()
    }

    private suspend fun deleteAccount(): Any? {
        val request = ApiClient
        val path = "/auth_user/account"
        val response = request.requestWithRetry("DELETE", path, null)
        if (!response.isSuccess) {
            throw ApiException(response.code, response.message)
        }
        // Sign-out runs only after the delete succeeded, and setting the BooleanRef afterwards
        // tells the caller that both steps completed.
        ApiClient.signOut(null)
        (dest as Ref.BooleanRef).element = true
        return Unit
    }

    private suspend fun exportUserData(): Any? {
        val request = ApiClient
        val path = "/auth_user/export"
        val response = request.requestWithRetry("GET", path, null)
        val success = response.isSuccess
        val body = response.body
        if (!success) {
            throw ApiException(response.code, response.message)
        }
        @Suppress("UNCHECKED_CAST")
        val token = dest as Ref.ObjectRef<String?>
        // A JSON object is pretty-printed with an indent of 2; any other body uses toString, and a
        // null body stores null.
        val serialized = (body as? JSONObject)?.toString(2) ?: body?.toString()
        token.element = serialized
        return Unit
    }

    private suspend fun clearRecovery(): Any? {
        try {
            val tokens = ApiClient.tokens
            // The session is saved with the current AppUrls name as the second argument and false
            // as the third.
            tokens.save(dest as AuthSession, AppUrls.get().name, false)
        } catch (e: Exception) {
            // Every exception from saving becomes SessionPersistException.
            throw SessionPersistException
        }
        return Unit
    }

    private suspend fun revokeSessions(): Any? {
        // The first listing refreshes `stateView`, so the filter sees current sessions; the
        // current session is never deleted.
        ApiClient.listSessions()
        val sessions = ApiClient.stateView.value.sessions.filter { !it.isCurrent }
        for (session in sessions) {
            val request = ApiClient
            val path = "/auth_user/sessions/${session.id}"
            // Individual delete results are not checked, so one failed revoke does not stop the
            // loop, and the final listing shows what actually remains.
            request.requestWithRetry("DELETE", path, null)
        }
        ApiClient.listSessions()
        return Unit
    }

    private suspend fun runGuardedRequest(callback: suspend () -> Unit): Any? {
        ApiClient.runAuthRequest(callback)
        return Unit
    }

    private suspend fun runPayload(block: suspend () -> Any?): Any? =
        block.invoke()

    private suspend fun removeBan(): Any? {
        // With no current room, nothing is sent and the call just returns Unit.
        val room = RoomManager.derivedState.value.room ?: return Unit
        val path = "/auth_user/rooms/${room.id}/bans/${dest as String}"
        val response = ApiClient.requestWithRetry("DELETE", path, null)
        if (!response.isSuccess) {
            throw RoomManager.roomError(response)
        }
        // The ban list is refetched only after a successful delete.
        RoomManager.fetchBans()
        return Unit
    }
}
