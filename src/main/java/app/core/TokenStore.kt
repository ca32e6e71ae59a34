package app.core

import android.content.Context

/**
 * Keeps the session's tokens in the app's private preferences, tagged with the environment that
 * issued them, so a restart restores the session (ApiClient.initialize).
 */
class TokenStore(val context: Context) {
    private val prefs = context.getSharedPreferences("nornerix_tokens", Context.MODE_PRIVATE)

    @Synchronized
    fun readCredentials(): StoredCredentials? {
        val access = prefs.getString("access_token", null) ?: return null
        val refresh = prefs.getString("refresh_token", null) ?: return null
        val expiresAt = if (prefs.contains("expires_at")) prefs.getLong("expires_at", 0L) else null
        return StoredCredentials(
            access,
            refresh,
            expiresAt,
            prefs.getString("env", null),
            prefs.getBoolean("pending_confirmation", false),
        )
    }

    /** Saves the session; commit() so a failure to write is reported to the caller. */
    @Synchronized
    fun save(session: AuthSession, env: String, pendingConfirmation: Boolean) {
        val editor = prefs.edit()
            .putString("access_token", session.accessToken)
            .putString("refresh_token", session.refreshToken)
            .putString("env", env)
            .putBoolean("pending_confirmation", pendingConfirmation)
        val expiresAt = session.expiresAtMillis
        if (expiresAt != null) editor.putLong("expires_at", expiresAt) else editor.remove("expires_at")
        check(editor.commit()) { "tokens could not be saved" }
    }

    @Synchronized
    fun clear() {
        prefs.edit().clear().commit()
    }

    companion object {
        @Volatile
        var instance: TokenStore? = null
    }
}

/** The videos watched on a trial, one a line, kept in the no-backup directory. */
class TrialVideoLog(val file: java.io.File) {
    companion object {
        @Volatile
        var instance: TrialVideoLog? = null
    }
}

/** Per-account data cached in memory; dropped when the account signs out. */
object LocalCache {
    private val entries = java.util.concurrent.ConcurrentHashMap<String, Any>()

    fun clear() {
        entries.clear()
    }
}

/**
 * Requests that are held while an identity confirmation is in progress: only the call that
 * completes it (the current user) goes through, unless an auth action runs. A token refresh
 * (TokenRefresher) is sent outside ApiClient.requestWithRetry, so it is never held here.
 */
object IdentityCheck {
    fun pending(method: String, path: String, loading: Boolean, confirming: Boolean): Boolean {
        if (!confirming || loading) return false
        return !(method.equals("GET", ignoreCase = true) && path == "/auth_user/me")
    }
}

/** The rules of the password recovery link (ApiClient.handleRecoveryLink). */
object RecoveryFlow {
    /**
     * Runs [verify] (which reloads the current user) and answers Unit when the recovery it was
     * started for is still the current one, null when it was replaced meanwhile.
     */
    suspend fun confirm(isCurrent: () -> Boolean, verify: suspend () -> Unit): Unit? {
        verify()
        return if (isCurrent()) Unit else null
    }

    /**
     * A recovery started signed out may replace nothing but an anonymous account; one started by
     * a user applies only while that same user is signed in.
     */
    fun allows(sourceUser: String?, currentUser: String?, hasSession: Boolean, canUpgrade: Boolean): Boolean =
        if (sourceUser == null) !hasSession || canUpgrade else hasSession && currentUser == sourceUser
}
