package app.core

import android.content.SharedPreferences

/**
 * A password recovery that was started (AuthActionCoroutine 2): it still counts while the session
 * generation is the one it was started in and the stored recovery state is still its own.
 */
class RecoveryCheck(
    @JvmField val generation: Long,
    @JvmField val preferences: SharedPreferences,
    @JvmField val state: String,
    @JvmField val sourceUser: String?,
) {
    fun isCurrent(): Boolean =
        generation == ApiClient.generation && preferences.getString("recovery_state", null) == state
}

/**
 * The request for a recovery mail (kind 0, /auth/recovery/start): the account's email and the
 * link the mail leads back to, sent with the session's token when there is one.
 */
class RecoveryLauncher(
    @JvmField val kind: Int,
    @JvmField val session: AuthSession?,
    @JvmField val email: String?,
    @JvmField val redirect: String,
) {
    suspend fun launch(): ApiResponse =
        PingClient.request("POST", "/auth/recovery/start", mapOf("email" to email, "redirect_uri" to redirect), session?.accessToken)
}

object RecoveryHelpers {
    /**
     * A recovery may start signed out, or for the signed-in user as long as that user is still
     * the one signed in and no account deletion is pending.
     */
    @JvmStatic
    fun canStartRecovery(sourceUser: String?, latestUser: String?, deletePending: Boolean, hasSession: Boolean): Boolean =
        !deletePending && (!hasSession || sourceUser == latestUser)

    /**
     * Asks for the recovery mail. A refused request ends the recovery (its stored state is
     * removed if it is still this one) and throws; otherwise the answer is whether the recovery
     * is still the current one.
     */
    suspend fun awaitRecovery(check: RecoveryCheck, launcher: RecoveryLauncher): Boolean? {
        val response = launcher.launch()
        if (!response.isSuccess) {
            if (check.isCurrent()) ApiClient.clearRecovery()
            throw ApiException(response.code, response.body)
        }
        return check.isCurrent()
    }
}

object AuthErrors {
    /** A recovery was asked while another user is signed in, or an account deletion is pending. */
    @JvmField
    val RECOVERY_BLOCKED = IllegalStateException("a password recovery can't start now")
}
