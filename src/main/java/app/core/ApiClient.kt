/*
 * Holds the app's authentication state in one StateFlow of AuthState and runs sign-in, sign-out,
 * recovery, OAuth, session, account and room requests against the backend. Most public actions
 * wrap their work in runAuthRequest, which sets loading and turns exceptions into an error message
 * in that state. Private submit helpers make the HTTP calls through PingClient. On success they
 * store tokens with refreshAccess and then load the user with fetchCurrentUser. A generation
 * counter, bumped by signOut under sessionMutex, lets in-flight work see that the session changed
 * underneath it and abort with StaleGenerationError. initialize must run first, since most paths
 * use the lateinit token store.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.segaiteam.sync.R
import io.sentry.Sentry
import io.sentry.protocol.User
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.security.SecureRandom
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Process-wide singleton; all state changes go through _state.update, which applies each copy
 * atomically so concurrent updates do not drop each other's fields.
 */
internal object ApiClient {
    private val _state = MutableStateFlow(AuthState())
    /**
     * Exposes the mutable flow itself inside the module, while stateView below gives other readers
     * a read-only view of the same flow.
     */
    internal val state: MutableStateFlow<AuthState> get() = _state
    @JvmField
    internal val stateView: StateFlow<AuthState> = _state.asStateFlow()

    /**
     * Last session event, reset to null by signOut; as a StateFlow it does not re-notify
     * collectors when an equal event is set twice.
     */
    private val _events = MutableStateFlow<SessionEvent?>(null)
    internal val eventsView: StateFlow<SessionEvent?> = _events.asStateFlow()

    internal val refreshMutex = Mutex()
    /**
     * Guards generation changes and token saves in signOut, refreshAccess and holdForConfirmation,
     * so a token save cannot interleave with a sign-out.
     */
    internal val sessionMutex = Mutex()

    /**
     * Set by initialize; reading it earlier throws UninitializedPropertyAccessException, hence the
     * isInitialized checks elsewhere.
     */
    lateinit var tokens: TokenStore

    // The token store once initialize has set it, else null.
    val tokenStore: TokenStore? get() = if (::tokens.isInitialized) tokens else null
    /**
     * Incremented by signOut; callers capture it before network work and compare it afterwards to
     * detect a sign-out in between.
     */
    var generation: Long = 0
    /**
     * Previous user id to report in a SessionEvent once a usable account is loaded; set by
     * refreshAccess and holdForConfirmation, consumed by fetchCurrentUser.
     */
    private var pendingSourceUser: String? = null

    /**
     * True only for a 400 or 401 whose body is the literal text "refresh rejected" or a JSON error
     * naming invalid_grant or refresh_token; for example, 401 with {"error_code":"INVALID_GRANT"}
     * gives "invalid_grant" and true, and any 500 gives false.
     */
    fun isRefreshFailure(response: ApiResponse): Boolean {
        if (response.code != 400 && response.code != 401) return false
        if (response.body == "refresh rejected") return true
        val payload = response.body as? JSONObject ?: return false
        // error_code is read only when error is missing or empty; ROOT locale keeps lowercasing
        // independent of the device language.
        val error = payload.optString("error").ifEmpty { payload.optString("error_code") }.lowercase(Locale.ROOT)
        return error == "invalid_grant" || error.contains("refresh_token")
    }

    suspend fun initialize(context: Context) {
        val noBackupDir = context.noBackupFilesDir
        // The log and attestation context are set on every call, before the early return below.
        if (TrialVideoLog.instance == null) {
            TrialVideoLog.instance = TrialVideoLog(File(noBackupDir, "trial-videos.txt"))
        }
        AttestationClient.appContext = context.applicationContext
        // A repeat call after a completed start skips re-reading stored credentials.
        if (::tokens.isInitialized && _state.value.ready) return
        // Double-checked creation so concurrent initializers share one TokenStore instance.
        val store = TokenStore.instance ?: synchronized(TokenStore) {
            TokenStore.instance ?: TokenStore(context.applicationContext).also { TokenStore.instance = it }
        }
        tokens = store
        val saved = store.readCredentials()
        if (saved != null) {
            // Credentials saved for another environment are discarded
            if (saved.env == AppUrls.get().name) {
                // The saved pending flag drives both pendingConfirmation and confirmOnRestore, so
                // a restored unconfirmed session is refreshed before the user is loaded.
                _state.update {
                    it.copy(
                        session = AuthSession(saved.accessToken, saved.refreshToken, saved.expiresAtMillis),
                        pendingConfirmation = saved.pendingIdentityTokenRefresh,
                        confirmOnRestore = saved.pendingIdentityTokenRefresh,
                    )
                }
                // Captured so a sign-out during restore suppresses the restore error.
                val restoreGeneration = generation
                // Failures are caught rather than thrown, so ready is still set below even when
                // the refresh or user load fails.
                val failure = runCatching {
                    if (_state.value.confirmOnRestore) refreshSession()
                    fetchCurrentUser()
                }.exceptionOrNull()
                // The error is shown only if no sign-out happened meanwhile and the state is still
                // confirming identity.
                if (failure != null && restoreGeneration == generation && _state.value.isConfirmingIdentity()) {
                    _state.update { it.copy(error = errorMessage(failure)) }
                }
            } else {
                store.clear()
            }
        }
        // ready becomes true whether credentials were missing, discarded, restored or failed to
        // load.
        _state.update { it.copy(ready = true) }
    }

    suspend fun logout() {
        val session = _state.value.session
        // The session id is read before signOut, which clears both the user and the session.
        val sessionId = if (session != null) {
            // Prefers the id from the loaded user and falls back to the one inside the access
            // token.
            _state.value.user?.session?.takeIf { it.isNotEmpty() } ?: parseSessionId(session.accessToken)
        } else {
            null
        }
        signOut(null)
        // Remote revocation runs after the local sign-out, so local state is cleared even if the
        // network call fails.
        if (session != null && sessionId != null) revokeRemoteSession(session, sessionId)
    }

    // Reads the session id from the payload part of the JWT access token
    private fun parseSessionId(token: String): String? {
        // Any malformed token, bad Base64 or non-JSON payload yields null.
        return try {
            val parts = token.split(".")
            // A JWT needs at least a header and a payload part.
            if (parts.size < 2) return null
            // JWT parts are base64url without padding, hence these flags.
            val payload = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            val json = JSONObject(String(payload, Charsets.UTF_8))
            json.optString("session_id").takeIf { it.isNotEmpty() }
        } catch (error: Exception) {
            null
        }
    }

    // Deletes the server-side session, retrying once with refreshed tokens on 401
    private suspend fun revokeRemoteSession(session: AuthSession, sessionId: String) {
        // Network failures are swallowed; revocation is best effort.
        var accessToken = session.accessToken
        val first = runCatching {
            PingClient.request("DELETE", "/auth_user/sessions/$sessionId", null, accessToken)
        }.getOrNull()
        // Only a 401 leads to a retry; success, other codes and failures end here.
        if (first == null || first.code != 401) return
        val refreshResponse = runCatching {
            PingClient.request("POST", "/auth/refresh", mapOf("refresh_token" to session.refreshToken))
        }.getOrNull()
        // Refreshed tokens are used just for this retry and are not stored, since the local
        // session is already cleared.
        val refreshed = parseSession(refreshResponse?.body) ?: return
        if (refreshResponse == null || !refreshResponse.isSuccess) return
        accessToken = refreshed.accessToken
        runCatching {
            PingClient.request("DELETE", "/auth_user/sessions/$sessionId", null, accessToken)
        }
    }

    suspend fun signUp(email: String, password: String, name: String?) {
        // The detached variants run under NonCancellable, so cancelling the caller does not
        // abandon the request halfway.
        runAuthRequestDetached { submitSignUp(email, password, name) }
    }

    suspend fun confirmEmail(email: String, password: String, code: String) {
        runAuthRequestDetached { submitEmailConfirmation(code, email, password) }
    }

    suspend fun sendOtpCode(email: String, password: String, code: String?): Boolean {
        var sent = false
        // sent becomes true only if the block finishes; runAuthRequest turns failures into state
        // errors instead of throwing, so they come back as false.
        runAuthRequestDetached { submitOtpCode(email, password, code); sent = true }
        return sent
    }

    suspend fun updateEmail(currentPassword: String, currentEmail: String, newEmail: String): Boolean {
        var updated = false
        runAuthRequestDetached { updated = submitEmailChange(currentPassword, currentEmail, newEmail) }
        return updated
    }

    suspend fun signInAnonymously() {
        runAuthRequestDetached { submitAnonymousSignIn() }
    }

    suspend fun requestPasswordReset(email: String): Boolean {
        var sent = false
        // Unlike the detached variants, this one is cancelled with its caller.
        runAuthRequest { sent = submitPasswordReset(email) }
        return sent
    }

    suspend fun resendConfirmation(email: String): Boolean {
        var sent = false
        runAuthRequestDetached { sent = submitConfirmationResend(email) }
        return sent
    }

    suspend fun revokeSession(session: SessionInfo): Boolean {
        var revoked = false
        runAuthRequest { revoked = submitSessionRevoke(session) }
        return revoked
    }

    suspend fun deleteAccount(): Boolean {
        var deleted = false
        runAuthRequest { deleted = submitAccountDeletion() }
        return deleted
    }

    suspend fun beginRecovery(): Any? {
        var result: Any? = null
        runAuthRequest { result = submitRecoveryStart() }
        return result
    }

    // Saves the new password with the recovery link's session (AuthActionCoroutine 1), then signs
    // in with that session
    suspend fun completeRecovery(password: String) {
        runAuthRequest {
            // recoverySession is set by handleRecoveryLink once a valid link arrives.
            val session = _state.value.recoverySession ?: throw NotSignedInError
            // Captured before the password change, so a sign-out in between makes refreshAccess
            // throw StaleGenerationError, which runAuthRequest drops silently.
            val requestGeneration = generation
            @Suppress("UNCHECKED_CAST")
            (AuthActionCoroutine(password, session, null, 1) as suspend () -> Any?).invoke()
            refreshAccess(session, _state.value.recoverySourceUser, requestGeneration)
            clearRecoveryState()
            fetchCurrentUser()
        }
    }

    @JvmStatic
    fun buildOAuthUri(provider: String, flow: String?): Uri {
        // Only these four providers are accepted; anything else throws IllegalArgumentException.
        require(provider in setOf("apple", "facebook", "microsoft", "google")) { "unsupported browser OAuth provider" }
        check(::tokens.isInitialized) { "auth store not initialized" }
        // 24 random bytes encode to a 32-character base64url state (24 × 4 / 3 = 32, no padding).
        val nonce = ByteArray(24).also { SecureRandom().nextBytes(it) }
        val state = Base64.encodeToString(nonce, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        // The state and the upgrade context are stored before the browser opens, so the callback
        // can verify and resume; apply writes asynchronously.
        tokens.context.getSharedPreferences("nornerix_oauth", Context.MODE_PRIVATE)
            .edit()
            .putString("pending_state", state)
            .putBoolean("pending_upgrade", canUpgrade())
            .putString("pending_source_user", currentUser()?.id)
            .putString("pending_client_flow", flow)
            .apply()
        // The redirect carries the state as a query parameter, which the callback compares with
        // the stored value.
        val redirect = Uri.Builder().scheme("nornerix").authority("auth").appendQueryParameter("state", state).build().toString()
        return Uri.parse("${AppUrls.get().base}/auth/oauth/start/$provider")
            .buildUpon()
            .appendQueryParameter("redirect_uri", redirect)
            .build()
    }

    suspend fun handleOAuthCallback(uri: Uri): Boolean {
        // Other URIs return false so the caller can route them elsewhere.
        if (uri.scheme != "nornerix" || uri.host != "auth") return false
        check(::tokens.isInitialized) { "auth store not initialized" }
        val prefs = tokens.context.getSharedPreferences("nornerix_oauth", Context.MODE_PRIVATE)
        val expected = prefs.getString("pending_state", null)
        // A missing pending state or a mismatch rejects the callback with an error.
        if (expected == null || uri.getQueryParameter("state") != expected) {
            _state.update { it.copy(error = "invalid or expired OAuth callback") }
            return false
        }
        val upgrade = prefs.getBoolean("pending_upgrade", false)
        val sourceUser = prefs.getString("pending_source_user", null)
        val clientFlow = prefs.getString("pending_client_flow", null)
        // Pending data is removed before processing, so replaying the same callback fails the
        // state check.
        prefs.edit().remove("pending_state").remove("pending_upgrade").remove("pending_source_user").remove("pending_client_flow").apply()
        val params = mutableMapOf<String, String>()
        // Splits the fragment into key=value pairs; pairs without '=' or with an empty key are
        // skipped and a later duplicate key overwrites an earlier one, so "access_token=a%2Bb&x"
        // gives {access_token: "a+b"}.
        uri.fragment.orEmpty().split('&').forEach { pair ->
            val separator = pair.indexOf('=')
            if (separator > 0) {
                params[Uri.decode(pair.substring(0, separator))] = Uri.decode(pair.substring(separator + 1))
            }
        }
        val errorCode = params["error"]?.lowercase(Locale.ROOT)
        // User cancellation clears the error and returns false; any other error code reaches
        // completeOAuth, which throws it as an ApiException.
        val cancelled = errorCode in setOf("access_denied", "user_cancelled", "user_canceled", "cancelled", "canceled")
        if (cancelled) {
            _state.update { it.copy(error = null) }
            return false
        }
        var handled = false
        // handled stays false when completeOAuth throws.
        runAuthRequestDetached { handled = completeOAuth(params, upgrade, sourceUser, clientFlow) }
        return handled
    }

    suspend fun handleAuthUri(uri: Uri): Boolean {
        // Recovery links have the path /recovery/...; every other URI goes to the OAuth handler.
        if (uri.scheme == "nornerix" && uri.host == "auth" && uri.pathSegments.firstOrNull() == "recovery") {
            return handleRecoveryLink(uri)
        }
        return handleOAuthCallback(uri)
    }

    /**
     * Every path returns true, so a recovery link counts as handled even when it is rejected.
     */
    private suspend fun handleRecoveryLink(uri: Uri): Boolean {
        check(::tokens.isInitialized) { "auth store not initialized" }
        // The state is taken only from a path of exactly recovery/<state>.
        val stateParam = uri.pathSegments.takeIf { it.size == 2 && it[0] == "recovery" }?.get(1)
        val preferences = tokens.context.getSharedPreferences("nornerix_oauth", Context.MODE_PRIVATE)
        val pending = preferences.getString("recovery_state", null)
        val startedAt = preferences.getLong("recovery_started_at", 0L)
        val now = System.currentTimeMillis()
        // A link is current for 20 minutes (1,200,000 ms) after the reset was requested; a clock
        // earlier than the start counts as expired.
        val current = startedAt > 0 && now >= startedAt && now - startedAt <= 20 * 60 * 1000
        val sourceUser = preferences.getString("recovery_source_user", null)
        val preserveIdentity = preferences.getBoolean("recovery_preserve_identity", false)
        // Without a pending reset the link is ignored with no error.
        if (pending == null) return true
        if (!current || stateParam == null || stateParam != pending) {
            _state.update { it.copy(error = tokens.context.getString(R.string.auth_recovery_invalid), awaitingRecoveryPassword = true) }
            return true
        }
        // A stored session whose user is not loaded yet is loaded first, so RecoveryFlow.allows
        // can compare user ids.
        if (sourceUser != null && _state.value.session != null && currentUser() == null) {
            val verifyGeneration = generation
            try {
                // Given a check that the generation and pending state are unchanged, plus the user
                // loader.
                val verified = RecoveryFlow.confirm(
                    { verifyGeneration == generation && preferences.getString("recovery_state", null) == pending },
                    { fetchCurrentUser() },
                )
                if (verified == null) return true
            } catch (error: CancellationException) {
                // Cancellation is passed on rather than shown as an error.
                throw error
            } catch (error: Exception) {
                // The error is shown only if no sign-out or new reset happened during the load.
                if (verifyGeneration == generation && preferences.getString("recovery_state", null) == pending) {
                    _state.update { it.copy(error = errorMessage(error), awaitingRecoveryPassword = true) }
                }
                return true
            }
        }
        // A link not allowed for the current user drops all recovery state.
        if (!RecoveryFlow.allows(sourceUser, currentUser()?.id, _state.value.session != null, canUpgrade())) {
            clearRecoveryState()
            return true
        }
        val checkedAt = System.currentTimeMillis()
        // The time is checked again, since the user load above may have taken a while.
        if (startedAt > 0 && checkedAt >= startedAt && checkedAt - startedAt <= 20 * 60 * 1000) {
            // The stored reset data is removed, so the link works only once.
            clearRecovery()
            val params = mutableMapOf<String, String>()
            uri.fragment.orEmpty().split('&').forEach { pair ->
                val separator = pair.indexOf('=')
                if (separator > 0) {
                    params[Uri.decode(pair.substring(0, separator))] = Uri.decode(pair.substring(separator + 1))
                }
            }
            val errorCode = params["error"]
            if (errorCode != null) {
                _state.update { it.copy(error = params["error_description"] ?: errorCode, awaitingRecoveryPassword = true) }
                return true
            }
            // The fragment tokens are parsed the same way as an OAuth callback.
            val session = parseSession(JSONObject(params as Map<*, *>))
            if (session == null) {
                _state.update { it.copy(error = tokens.context.getString(R.string.auth_recovery_invalid), awaitingRecoveryPassword = true) }
                return true
            }
            // The recovery session is kept apart from the active session; the user is not signed
            // in until completeRecovery succeeds.
            _state.update {
                it.copy(
                    error = null,
                    awaitingRecoveryPassword = true,
                    recoveryVerified = true,
                    recoverySession = session,
                    recoverySourceUser = sourceUser,
                    preserveIdentity = preserveIdentity,
                )
            }
            return true
        }
        // Reached when the link expired between the two time checks.
        _state.update { it.copy(error = tokens.context.getString(R.string.auth_recovery_invalid), awaitingRecoveryPassword = true) }
        return true
    }

    suspend fun refreshSession() {
        // The refresh runs to completion even if the caller is cancelled.
        withContext(NonCancellable) { TokenRefresher.refresh() }
    }

    suspend fun fetchCurrentUser() {
        // Prepared before the first authorized request, which needs attestation headers.
        AttestationClient.initIntegrityProvider()
        val response = requestWithRetry("GET", "/auth_user/me", null)
        if (!response.isSuccess) throw ApiException(response.code, response.body)
        // A non-object body or a blank id counts as no user.
        val payload = response.body as? JSONObject ?: throw NullUserError
        val id = payload.optString("id")
        if (id.isBlank()) throw NullUserError
        _state.update {
            // A loaded user clears both pending-confirmation flags.
            it.copy(
                user = UserAccount(payload.optString("id"), payload.optString("email"), payload.optString("session_id"), payload.optString("display_name")),
                pendingConfirmation = false,
                confirmOnRestore = false,
            )
        }
        val user = currentUser()
        user?.id?.takeIf { it.isNotEmpty() }?.let { EntitlementManager.setUserId(it) }
        val accountId = usableAccountId(_state.value.session, user)
        // PassStore is configured only for a usable (non-anonymous, email-bearing) account and
        // logged out otherwise.
        if (accountId != null) PassStore.configure(tokens.context, accountId) else PassStore.logOut()
        // The source user is reported once, then cleared.
        if (hasUsableAccount()) {
            emitSessionEvent(pendingSourceUser)
            pendingSourceUser = null
        }
        if (BuildConfig.ERROR_REPORTING_ENABLED) {
            // Only the user id is sent to Sentry, and null clears it.
            val reportedId = user?.id?.takeIf { it.isNotBlank() }
            Sentry.setUser(reportedId?.let { userId -> User().apply { this.id = userId } })
        }
    }

    suspend fun signIn(email: String, password: String, sourceUser: String?) {
        val requestGeneration = generation
        // Login uses PingClient directly, without a bearer token.
        val response = PingClient.request("POST", "/auth/login", mapOf("email" to email, "password" to password))
        if (!response.isSuccess) throw ApiException(response.code, response.body)
        // Checked here and again under the lock in refreshAccess.
        if (requestGeneration != generation) throw StaleGenerationError
        val session = parseSession(response.body) ?: throw NullUserError
        refreshAccess(session, sourceUser, requestGeneration)
        fetchCurrentUser()
    }

    // Keeps the session stored but withholds the user until the identity is confirmed
    suspend fun holdForConfirmation(expectedGeneration: Long, sourceUser: String?) {
        try {
            sessionMutex.withLock {
                if (expectedGeneration != generation) throw StaleGenerationError
                val session = _state.value.session ?: throw NotSignedInError
                // Saved with the pending flag set, so initialize refreshes and reconfirms on the
                // next start.
                tokens.save(session, AppUrls.get().name, true)
                pendingSourceUser = sourceUser
                PassStore.reset()
                _state.update { it.copy(user = null, pendingConfirmation = true, confirmOnRestore = true) }
            }
        } catch (error: AuthAbortedException) {
            throw error
        } catch (error: Exception) {
            runCatching { signOut(expectedGeneration) }
            throw ConfirmationFailedError
        }
    }

    suspend fun listSessions() {
        // Best-effort user load, so the active session can be marked below.
        if (_state.value.user == null) runCatching { fetchCurrentUser() }
        val response = requestWithRetry("GET", "/auth_user/sessions", null)
        if (!response.isSuccess) throw ApiException(response.code, response.body)
        val activeId = _state.value.user?.session
        val payload = response.body
        // Accepts either {"sessions":[...]} or a bare array; anything else gives an empty list.
        val sessions = when (payload) {
            is JSONObject -> payload.optJSONArray("sessions")
            is JSONArray -> payload
            else -> null
        }
        val items = mutableListOf<SessionInfo>()
        if (sessions != null) {
            for (index in 0 until sessions.length()) {
                // Non-object entries are skipped.
                val item = sessions.optJSONObject(index) ?: continue
                val id = item.optString("id")
                // Empty fields become null; a session is marked active only when its non-empty id
                // equals the user's session id.
                items += SessionInfo(id, item.optString("user_agent").takeIf { value -> value.isNotEmpty() }, item.optString("location").takeIf { value -> value.isNotEmpty() }, item.optString("created_at").takeIf { value -> value.isNotEmpty() }, id.isNotEmpty() && id == activeId)
            }
        }
        _state.update { it.copy(sessions = items) }
    }

    // Authorized request; refreshes expiring tokens first and retries once after a 401
    suspend fun requestWithRetry(method: String, path: String, body: Map<String, Any?>?): ApiResponse {
        // Throws CancellationException so runAuthRequest rethrows it instead of showing an error.
        if (IdentityCheck.pending(method, path, _state.value.loading, _state.value.isConfirmingIdentity())) {
            throw CancellationException("Identity confirmation in progress")
        }
        val session = _state.value.session ?: throw NotSignedInError
        val expiresAt = session.expiresAtMillis
        // 45-second margin: a token expiring 30 s from now is refreshed before sending, while one
        // expiring in 60 s is not.
        if (expiresAt != null && expiresAt <= System.currentTimeMillis() + 45_000L) refreshSession()
        val requestGeneration = generation
        val headers = attestationHeaders(method, path)
        // Read again because the refresh above may have replaced the token.
        val accessToken = (_state.value.session ?: throw NotSignedInError).accessToken
        val response = withContext(Dispatchers.IO) { PingClient.execute(path, method, accessToken, headers, body) }
        // Checked again after the call, since confirmation may have started while it ran.
        if (IdentityCheck.pending(method, path, _state.value.loading, _state.value.isConfirmingIdentity())) {
            throw CancellationException("Identity confirmation in progress")
        }
        if (requestGeneration != generation) throw StaleGenerationError
        if (response.code != 401) return response
        // Refreshes only if no other coroutine already replaced the rejected token; otherwise the
        // retry uses the newer one.
        if (_state.value.session?.accessToken == accessToken) refreshSession()
        if (requestGeneration != generation) throw StaleGenerationError
        val retryToken = (_state.value.session ?: throw NotSignedInError).accessToken
        // Fresh attestation headers are built for the retry.
        val retryHeaders = attestationHeaders(method, path)
        val retried = withContext(Dispatchers.IO) { PingClient.execute(path, method, retryToken, retryHeaders, body) }
        if (requestGeneration != generation) throw StaleGenerationError
        // The retry's response is returned whatever its code; there is no second retry.
        return retried
    }

    suspend fun attestationHeaders(method: String, path: String): Map<String, String> {
        // Attestation endpoints themselves get no attestation headers.
        if (path.startsWith("/auth_user/attest/")) return emptyMap()
        // The query is stripped and the method uppercased, so "get" on "/auth_user/rooms?x=1"
        // signs GET "/auth_user/rooms".
        return AttestationClient.buildAttestHeaders(method.uppercase(Locale.ROOT), path.substringBefore('?'))
    }

    suspend fun signOut(expectedGeneration: Long?) {
        val cleared = sessionMutex.withLock {
            // With an expected generation the sign-out happens only if it still matches; null
            // signs out unconditionally.
            if (expectedGeneration != null && expectedGeneration != generation) return@withLock false
            // The bump makes every in-flight request that captured the old value fail its stale
            // check.
            generation += 1
            pendingSourceUser = null
            clearPendingOAuth()
            _events.value = null
            _state.update { it.copy(session = null, user = null, sessions = emptyList(), pendingConfirmation = false, confirmOnRestore = false, awaitingUpgradeCode = false) }
            // Stored tokens are cleared inside the lock, so a concurrent refreshAccess cannot save
            // after this point.
            tokens.clear()
            true
        }
        // The other resets run outside the lock and only when this call actually signed out.
        if (!cleared) return
        EntitlementManager.reset()
        RoomManager.reset()
        if (BuildConfig.ERROR_REPORTING_ENABLED) Sentry.setUser(null)
        PassStore.logOut()
        LocalCache.clear()
    }

    fun resumeRecovery(preserveIdentity: Boolean) {
        _state.update {
            it.copy(
                error = null,
                awaitingRecoveryPassword = true,
                recoveryVerified = it.recoverySession != null && it.recoveryVerified,
                preserveIdentity = preserveIdentity,
            )
        }
    }

    fun clearErrorFor(userId: String?) {
        _state.update {
            // Cleared only when idle, not confirming identity and showing the given user; null
            // matches a state with no user.
            if (!it.loading && !it.isConfirmingIdentity() && it.user?.id == userId) it.copy(error = null) else it
        }
    }

    internal suspend fun runAuthRequest(block: suspend () -> Unit) {
        _state.update { it.copy(loading = true, error = null) }
        try {
            block()
        } catch (error: Exception) {
            // Stale-generation aborts end silently, by identity comparison with the singleton
            // error.
            if (error !== StaleGenerationError) {
                // errorMessage gives null only for cancellation, which is rethrown.
                val message = errorMessage(error) ?: throw error
                _state.update { it.copy(error = message) }
            }
        } finally {
            // loading is reset on success, failure and cancellation alike.
            _state.update { it.copy(loading = false) }
        }
    }

    private suspend fun runAuthRequestDetached(block: suspend () -> Unit) {
        withContext(NonCancellable) { runAuthRequest(block) }
    }

    internal suspend fun refreshAccess(session: AuthSession, source: String?, expectedGeneration: Long) {
        // NonCancellable keeps the stored tokens and the in-memory session from diverging if the
        // caller is cancelled.
        withContext(NonCancellable) {
            sessionMutex.withLock {
                if (generation != expectedGeneration) throw StaleGenerationError
                // Saved with the pending flag cleared, unlike holdForConfirmation.
                tokens.save(session, AppUrls.get().name, false)
                pendingSourceUser = source
                _state.update { it.copy(session = session, pendingConfirmation = false, confirmOnRestore = false) }
            }
        }
    }

    private suspend fun submitSignUp(email: String, password: String, name: String?) {
        val response = PingClient.request("POST", "/auth/signup", mapOf("email" to email, "password" to password, "name" to name))
        if (!response.isSuccess) throw ApiException(response.code, response.body)
    }

    // Confirms the address with the emailed code, then signs in with the new account
    private suspend fun submitEmailConfirmation(code: String, email: String, password: String) {
        val response = PingClient.request("POST", "/auth/confirm", mapOf("email" to email, "code" to code))
        if (!response.isSuccess) throw ApiException(response.code, response.body)
        // The current user id, such as an anonymous account, becomes the source reported in the
        // next SessionEvent.
        signIn(email, password, currentUser()?.id)
    }

    // Without a code the signed-in (anonymous) account is upgraded to the email and password and a
    // one-time code is sent (a merge into the email's existing account sends none); with one, the
    // code confirms the email and signs in
    private suspend fun submitOtpCode(email: String, password: String, code: String?) {
        if (code == null) {
            val upgraded = Ref.BooleanRef()
            // The upgrade needs a signed-in account to start from.
            val guest = currentUser()?.id ?: throw NotSignedInError
            AccountUpgradeTask2(email, password, guest, upgraded).run()
            if (currentUser()?.id == guest) _state.update { it.copy(awaitingUpgradeCode = true) }
            return
        }
        val requestGeneration = generation
        val response = PingClient.request("POST", "/auth/verify", mapOf("email" to email, "code" to code))
        if (!response.isSuccess) throw ApiException(response.code, response.body)
        val session = parseSession(response.body) ?: throw NullUserError
        // The previous account becomes the source of the next SessionEvent.
        refreshAccess(session, currentUser()?.id, requestGeneration)
        _state.update { it.copy(awaitingUpgradeCode = false) }
        fetchCurrentUser()
    }

    private suspend fun submitEmailChange(currentPassword: String, currentEmail: String, newEmail: String): Boolean {
        val response = requestWithRetry("POST", "/auth_user/email", mapOf("password" to currentPassword, "email" to currentEmail, "new_email" to newEmail))
        if (!response.isSuccess) throw ApiException(response.code, response.body)
        // The user is reloaded so state shows the new email.
        fetchCurrentUser()
        return true
    }

    private suspend fun submitAnonymousSignIn() {
        val requestGeneration = generation
        val response = PingClient.request("POST", "/auth/anonymous", null)
        if (!response.isSuccess) throw ApiException(response.code, response.body)
        val session = parseSession(response.body) ?: throw NullUserError
        // A null source means an anonymous sign-in emits no SessionEvent.
        refreshAccess(session, null, requestGeneration)
        fetchCurrentUser()
    }

    // Records a recovery state and asks for a recovery link to nornerix://auth/recovery/<state>
    private suspend fun submitPasswordReset(email: String): Boolean {
        val sent = Ref.BooleanRef()
        @Suppress("UNCHECKED_CAST")
        (AuthActionCoroutine(sent, email, null, 2) as suspend () -> Any?).invoke()
        // The result is whatever the action left in sent.
        return sent.element
    }

    private suspend fun submitRecoveryStart(): Any? =
        submitPasswordReset(currentUser()?.email?.takeIf { it.isNotBlank() } ?: throw NotSignedInError)

    private suspend fun submitConfirmationResend(email: String): Boolean {
        val response = PingClient.request("POST", "/auth/confirm/resend", mapOf("email" to email))
        if (!response.isSuccess) throw ApiException(response.code, response.body)
        return true
    }

    // Revoking the current session signs out; any other only reloads the list
    private suspend fun submitSessionRevoke(session: SessionInfo): Boolean {
        val revoked = Ref.BooleanRef()
        @Suppress("UNCHECKED_CAST")
        (AuthActionCoroutine(session, revoked, null, 3) as suspend () -> Any?).invoke()
        // The result is whatever the action left in revoked.
        return revoked.element
    }

    private suspend fun submitAccountDeletion(): Boolean {
        val deleted = Ref.BooleanRef()
        // The result is whatever the request left in deleted.
        AuthUserRequest(0, deleted).invoke()
        return deleted.element
    }

    // Signs in with the tokens the OAuth redirect carried in its fragment
    private suspend fun completeOAuth(params: Map<String, String>, upgrade: Boolean, sourceUser: String?, clientFlow: String?): Boolean {
        // An error in the fragment becomes an ApiException 400 carrying its description or code.
        params["error"]?.let { throw ApiException(400, params["error_description"] ?: it) }
        val requestGeneration = generation
        val session = parseSession(JSONObject(params as Map<*, *>)) ?: throw NullUserError
        // The source user is passed on only for upgrade flows.
        refreshAccess(session, if (upgrade) sourceUser else null, requestGeneration)
        fetchCurrentUser()
        return true
    }

    // Joins (or creates) a room; the answer carries the room. A ban's refusal is handed to
    // RoomManager (its notice) and gives null, as joinRoomRequest does.
    suspend fun joinRoom(roomId: String, create: Boolean, password: String): ApiResponse? =
        requestWithRetry("POST", "/auth_user/rooms/join", mapOf("room_id" to roomId, "create" to create, "password" to password.ifEmpty { null }))
            .takeUnless(RoomManager::handleBanResponse)

    suspend fun joinRoomByCode(code: String, password: String): ApiResponse? =
        requestWithRetry("POST", "/auth_user/rooms/join_code", mapOf("code" to code, "password" to password.ifEmpty { null }))
            .takeUnless(RoomManager::handleBanResponse)

    // Bans a member of the current room, or removes them without a ban
    suspend fun moderateMember(ban: Boolean, userId: String) {
        // With no current room nothing is sent.
        val roomId = RoomManager.derivedState.value.room?.id ?: return
        val response = if (ban) {
            requestWithRetry("POST", "/auth_user/rooms/$roomId/bans", mapOf("user_id" to userId))
        } else {
            requestWithRetry("DELETE", "/auth_user/rooms/$roomId/members/$userId", null)
        }
        if (!response.isSuccess) throw RoomManager.roomError(response)
        // Room details are reloaded after a successful change.
        RoomManager.fetchRoomDetails()
    }

    // Ably's token callback: a token request signed by the backend for the signed-in user
    fun ablyTokenRequest(params: io.ably.lib.rest.Auth.TokenParams?): Any {
        // Blocks the calling thread until the authorized request finishes.
        val response = kotlinx.coroutines.runBlocking { requestWithRetry("POST", "/auth_user/realtime/token", null) }
        val body = response.body as? JSONObject
        // A failed request or a non-object body is passed to Ably as an AblyException carrying the
        // HTTP status.
        if (!response.isSuccess || body == null) {
            throw io.ably.lib.types.AblyException.fromErrorInfo(io.ably.lib.types.ErrorInfo(response.message, response.code, 40170))
        }
        return io.ably.lib.rest.Auth.TokenRequest.fromJson(body.toString())
    }

    /** Shows or hides the auth progress (DispatchFunction modes 2, 3 and 23). */
    @JvmStatic
    fun setLoading(loading: Boolean) = _state.update { it.copy(loading = loading) }

    @JvmStatic
    fun canUpgrade(): Boolean = hasSession() && _state.value.user != null && !_state.value.pendingConfirmation && !hasUsableAccount()

    @JvmStatic
    fun hasSession(): Boolean = _state.value.session != null

    @JvmStatic
    fun currentUser(): UserAccount? = _state.value.user

    @JvmStatic
    fun hasUsableAccount(): Boolean =
        !_state.value.isConfirmingIdentity() && usableAccountId(_state.value.session, _state.value.user) != null

    // Anonymous accounts and accounts without an email do not count as usable
    fun usableAccountId(session: AuthSession?, user: UserAccount?): String? {
        if (session == null || user == null) return null
        if (user.id.isBlank()) return null
        val email = user.email.trim()
        if (email.isEmpty() || email.endsWith("@anon.local", ignoreCase = true)) return null
        return user.id
    }

    internal fun emitSessionEvent(source: String?) {
        // The event pairs the previous user with the current usable account.
        if (source == null || !hasUsableAccount()) return
        val current = currentUser() ?: return
        _events.value = SessionEvent(source, current.id)
    }

    fun errorMessage(error: Throwable): String? {
        if (error is CancellationException) return null
        // ApiException(401, "x") gives "server 401: x"; other errors fall back from message to
        // toString.
        if (error is ApiException) return "server ${error.code}: ${error.body}"
        return error.message ?: error.toString()
    }

    fun clearPendingOAuth() {
        // Also drops recovery state; unlike clearRecovery, it needs initialize to have run.
        clearRecoveryState()
        tokens.context.getSharedPreferences("nornerix_oauth", Context.MODE_PRIVATE)
            .edit()
            .remove("pending_state")
            .remove("pending_upgrade")
            .remove("pending_source_user")
            .remove("pending_client_flow")
            .apply()
    }

    fun clearRecovery() {
        // Does nothing before initialize.
        if (!::tokens.isInitialized) return
        tokens.context.getSharedPreferences("nornerix_oauth", Context.MODE_PRIVATE)
            .edit()
            .remove("recovery_state")
            .remove("recovery_started_at")
            .remove("recovery_source_user")
            .remove("recovery_preserve_identity")
            .apply()
    }

    fun clearRecoveryState() {
        // Clears both the stored reset data and the recovery fields in state.
        clearRecovery()
        _state.update {
            it.copy(
                error = null,
                awaitingRecoveryPassword = false,
                recoveryVerified = false,
                recoverySession = null,
                recoverySourceUser = null,
                preserveIdentity = false,
            )
        }
    }

    fun parseSession(payload: Any?): AuthSession? {
        var source = payload as? JSONObject ?: return null
        // Tokens nested under "session" take precedence over top-level ones.
        source.optJSONObject("session")?.let { source = it }
        // Both tokens are required; a missing or empty one gives null.
        val accessToken = source.optString("access_token").takeIf { it.isNotEmpty() } ?: return null
        val refreshToken = source.optString("refresh_token").takeIf { it.isNotEmpty() } ?: return null
        val expiresAt = when {
            // expires_at is in seconds, so 100.5 becomes 100500 ms; expires_in is relative, so
            // 3600 gives now plus 3,600,000 ms.
            source.has("expires_at") && !source.isNull("expires_at") -> (source.optDouble("expires_at") * 1000.0).toLong()
            source.has("expires_in") && !source.isNull("expires_in") -> System.currentTimeMillis() + (source.optDouble("expires_in") * 1000.0).toLong()
            else -> null
        }
        return AuthSession(accessToken, refreshToken, expiresAt)
    }
}
