package app.core

/**
 * What ApiClient publishes about the account: the stored session, the user it belongs to, the
 * user's sessions, the progress of an auth action, of a password recovery and of an upgrade's
 * confirmation.
 */
data class AuthState @JvmOverloads constructor(
    val ready: Boolean = false,
    val loading: Boolean = false,
    val session: AuthSession? = null,
    val user: UserAccount? = null,
    val sessions: List<SessionInfo> = emptyList(),
    val error: String? = null,
    // The session is held until the user confirms the identity (email code) it was made for.
    val pendingConfirmation: Boolean = false,
    // The held session must be refreshed before it is used again after a restart.
    val confirmOnRestore: Boolean = false,
    val awaitingRecoveryPassword: Boolean = false,
    val recoveryVerified: Boolean = false,
    val recoverySession: AuthSession? = null,
    val recoverySourceUser: String? = null,
    val preserveIdentity: Boolean = false,
    val pendingDelete: String? = null,
    // A guest account upgraded to an email awaits the code mailed to it (POST /auth/verify).
    val awaitingUpgradeCode: Boolean = false,
) {
    fun isConfirmingIdentity(): Boolean = session != null && pendingConfirmation

    /** The Link screen's names: the signed-in user, and whether the account is still being checked or confirmed. */
    val account: UserAccount? get() = user

    fun isPending(): Boolean = isChecking() || pendingConfirmation

    /** The account is not known yet: the session restore has not finished, or a request runs. */
    fun isChecking(): Boolean = !ready || loading

    /** The stored session's access token has expired (it is refreshed on the next request). */
    fun isExpired(): Boolean = session?.expiresAtMillis?.let { it <= System.currentTimeMillis() } ?: false
}

/** The signed-in user as /auth_user/me describes it. */
data class UserAccount(
    @JvmField val id: String,
    @JvmField val email: String,
    // Id of the session the request was made with.
    @JvmField val session: String,
    // Sent as this user's presence data in rooms.
    @JvmField val presenceData: String,
) {
    val userId: String get() = id
}

/** One of the user's sessions, as /auth_user/sessions lists them. */
data class SessionInfo(
    @JvmField val id: String,
    @JvmField val userAgent: String?,
    @JvmField val location: String?,
    @JvmField val lastActive: String?,
    @JvmField val isCurrent: Boolean,
)

/** An account change: the user [sourceUser] is now signed in as [targetUser]. */
data class SessionEvent(val sourceUser: String, val targetUser: String)

/** A request or result that belongs to a session generation that has ended. */
open class AuthAbortedException(message: String) : Exception(message)

object StaleGenerationError : AuthAbortedException("the session changed during the request")

object NotSignedInError : IllegalStateException("not signed in")

object NullUserError : IllegalStateException("the server sent no user or session")

object ConfirmationFailedError : IllegalStateException("the identity confirmation could not be started")

object SessionPersistException : IllegalStateException("the session could not be saved")

object NetworkException : java.io.IOException("the server's answer could not be read")
