package app.core

import android.content.SharedPreferences
import android.net.Uri
import android.util.Base64
import java.security.SecureRandom
import java.util.Collections
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend bodies for auth actions, selected by kind. The DataLoader constructor always sets kind
 * 4, the refresh body.
 */
class AuthActionCoroutine : SuspendBlock, Function1<Any?, Any?> {
    @JvmField
    var label = 0

    @JvmField
    val kind: Int

    @JvmField
    val payload: Any?

    @JvmField
    var caseId: Any? = null

    /**
     * Despite its name, caseId carries each body's input: an observed state, a password, a flag
     * holder or a session. In refresh it holds the failure across a suspension.
     */
    constructor(caseId: Any?, payload: Any?, completion: ContinuationHandle?, kind: Int) : super(1, completion) {
        this.kind = kind
        this.caseId = caseId
        this.payload = payload
    }

    constructor(loader: DataLoader?, completion: ContinuationHandle?) : super(1, completion) {
        kind = 4
        payload = loader
    }

    /**
     * For kind 4, caseId is not copied. runRefresh writes it before it reads it.
     */
    override fun create(completion: ContinuationHandle?): ContinuationHandle = when (kind) {
        0 -> AuthActionCoroutine(caseId, payload, completion, 0)
        1 -> AuthActionCoroutine(caseId, payload, completion, 1)
        2 -> AuthActionCoroutine(caseId, payload, completion, 2)
        3 -> AuthActionCoroutine(caseId, payload, completion, 3)
        else -> AuthActionCoroutine(payload as DataLoader?, completion)
    }

    override fun invoke(completion: Any?): Any? =
        (create(completion as ContinuationHandle?) as AuthActionCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? = when (kind) {
        0 -> runObserve(result)
        1 -> runSetPassword(result)
        2 -> runRecovery(result)
        3 -> runDeleteSession(result)
        else -> runRefresh(result)
    }

    private fun runObserve(result: Any?): Any? {
        var outcome: Any? = Unit
        val current = label
        if (current != 0) {
            if (current == 1) {
                ResultChecks.throwOnFailure(result)
            } else {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                outcome = null
            }
        } else {
            ResultChecks.throwOnFailure(result)
            val state = caseId as ObservedState?
            val reader = StateReader(state, 0)
            val collector = CollectorLambda(payload as TernaryFunction?, state, null, 6)
            label = 1
            if (androidx.compose.material3.internal.a_2.a(reader, collector, this) === COROUTINE_SUSPENDED) {
                outcome = COROUTINE_SUSPENDED
            }
        }
        return outcome
    }

    private fun runSetPassword(result: Any?): Any? {
        val response: Any?
        val current = label
        if (current != 0) {
            if (current != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
            response = result
        } else {
            ResultChecks.throwOnFailure(result)
            // The password is the only entry in the request body map.
            val access = Collections.singletonMap("password", caseId as String?)
            val token = (payload as AuthSession).accessToken
            label = 1
            response = ApiClient.requestDefault("POST", "/auth_user/password", access, token, this, 16)
            if (response === COROUTINE_SUSPENDED) {
                return response
            }
        }
        val xh3 = response as ApiResponse
        // A non-success status throws ApiException with the status code and body. Success returns
        // true.
        if (!xh3.isSuccessful()) {
            throw ApiException(xh3.statusCode, xh3.body)
        }
        return true
    }

    private fun runRecovery(result: Any?): Any? {
        val response: Any?
        val current = label
        if (current != 0) {
            if (current != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
            response = result
        } else {
            ResultChecks.throwOnFailure(result)
            val account = AuthManager.currentAccount()
            var sourceUser: String? = account?.userId
            // Without a session, no source user is recorded for the recovery.
            if (!AuthManager.hasSession()) {
                sourceUser = null
            }
            val epoch = AuthManager.sessionEpoch
            val latestAccount = AuthManager.currentAccount()
            val latestUser: String? = latestAccount?.userId
            val state = AuthManager.state
            if (!RecoveryHelpers.canStartRecovery(
                    sourceUser,
                    latestUser,
                    (state.value as AuthState).pendingDelete != null,
                    AuthManager.hasSession()
                )
            ) {
                // This throws before any recovery state is written.
                throw AuthErrors.RECOVERY_BLOCKED
            }
            if (AuthManager.tokenStore == null) {
                Failures.illegalState("auth store not initialized")
                return null
            }
            // 32 random bytes form the recovery state. The same string is stored, used as the last
            // path segment of the recovery URI, and passed to RecoveryCheck.
            val bytes = ByteArray(32)
            SecureRandom().nextBytes(bytes)
            // Flags 11: URL-safe, no padding, no line wrap.
            val s = Base64.encodeToString(bytes, 11)
            val store = AuthManager.tokenStore
            if (store == null) {
                LateInitChecks.throwUninitialized("tokens")
                throw NullPointerException()
            }
            val sharedPreferences: SharedPreferences = store.context.getSharedPreferences("nornerix_oauth", 0)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            sharedPreferences.edit()
                .putString("recovery_state", s)
                .putLong("recovery_started_at", System.currentTimeMillis())
                .putString("recovery_source_user", sourceUser)
                .putBoolean("recovery_preserve_identity", (state.value as AuthState).preserveIdentity)
                .apply()
            val releaseStage = Uri.Builder()
                .scheme("exampleapp")
                .authority("auth")
                .appendPath("recovery")
                .appendPath(s)
                .build()
                .toString()
            val check = RecoveryCheck(epoch, sharedPreferences, s, sourceUser)
            val launcher = RecoveryLauncher(0, null, payload as String?, releaseStage)
            label = 1
            response = RecoveryHelpers.awaitRecovery(check, launcher, this)
            if (response === COROUTINE_SUSPENDED) {
                return response
            }
        }
        // A null or false result means recovery was not granted, and the state is left unchanged.
        val granted = response as Boolean?
        if (granted != null && granted) {
            // The compare-and-set loop retries on a fresh value until the copy applies, so
            // concurrent state updates are not lost.
            val flow = AuthManager.state
            var value: Any?
            do {
                value = flow.value
            } while (!flow.compareAndSet(
                    value,
                    AuthState.copyDefault(
                        value as AuthState, null, null, false, null, null, false, true, null, null, false,
                        false, false, 8063
                    )
                )
            )
            (caseId as BooleanRef).flag = true
        }
        return Unit
    }

    private fun runDeleteSession(result: Any?): Any? {
        val er = caseId as SessionInfo
        val response: Any?
        val current = label
        if (current != 0) {
            if (current != 1) {
                // Labels 2 and 3 both resume after the follow-up step, either sign out or reload,
                // and then set the flag.
                if (current != 2 && current != 3) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                (payload as BooleanRef).flag = true
                return Unit
            }
            ResultChecks.throwOnFailure(result)
            response = result
        } else {
            ResultChecks.throwOnFailure(result)
            val manager = AuthManager.INSTANCE
            val s = "/auth_user/sessions/" + er.id
            label = 1
            response = manager.authorizedRequest("DELETE", s, null, this)
            if (response === COROUTINE_SUSPENDED) {
                return response
            }
        }
        val xh3 = response as ApiResponse
        if (!xh3.isSuccessful()) {
            throw ApiException(xh3.statusCode, xh3.body)
        }
        // Deleting the current session signs out. Deleting any other session only reloads the
        // list.
        if (er.isCurrent) {
            label = 2
            if (AuthManager.INSTANCE.signOut(null, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        } else {
            label = 3
            if (AuthManager.reloadSessions(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        (payload as BooleanRef).flag = true
        return Unit
    }

    private fun runRefresh(result: Any?): Any? {
        val loader = payload as DataLoader
        val current = label
        var failure: Throwable? = null
        var loaded: Any? = null
        var count: Any? = null
        // Exceptions from the load are caught and turned into a LoadFailure instead of
        // propagating. An exception from the count lookup still propagates.
        when (current) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                try {
                    label = 1
                    loaded = DataLoader.load(loader, true, this)
                    if (loaded === COROUTINE_SUSPENDED) {
                        return loaded
                    }
                } catch (e: Throwable) {
                    failure = e
                }
            }
            1 -> {
                try {
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } catch (e: Throwable) {
                    failure = e
                }
            }
            2 -> {
                // The label 2 resume takes the failure back from caseId, where it was kept across
                // the count suspension.
                failure = caseId as Throwable?
                ResultChecks.throwOnFailure(result)
                count = result
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        var loadResult: LoadResult? = null
        var loadedOk = false
        if (current != 2) {
            if (failure == null) {
                try {
                    loadResult = loaded as LoadResult?
                    loadedOk = true
                } catch (e: Throwable) {
                    failure = e
                }
            }
            if (!loadedOk) {
                // On failure, report the failure together with the provider's current count.
                val provider = loader.countProvider()
                // Locals do not survive the suspension, so the failure is parked in caseId.
                caseId = failure
                label = 2
                count = provider.current()
                if (count === COROUTINE_SUSPENDED) {
                    return count
                }
            }
        }
        if (!loadedOk) {
            val total = (count as Number).toInt()
            loadResult = LoadFailure(total, failure)
        }
        // The result is wrapped with true for both a loaded result and a failure.
        return ResultPair(loadResult, true)
    }
}
