/*
 * Runs one of five suspendable auth actions as a state machine: observing a Compose State through
 * snapshotFlow, setting the password, starting account recovery, deleting a session, and
 * refreshing a repository's outcome. The kind chosen at construction picks the body in
 * invokeSuspend. create copies kind and arguments so that each invoke starts a fresh instance at
 * label 0. Before each suspend call a body stores the next label and passes this object as the
 * continuation. It returns COROUTINE_SUSPENDED when the callee suspends and, on resume, re-enters
 * the same body, where the label selects the step after the call. Side results reach the caller
 * through a BooleanRef passed in as caseId or payload.
 */
package app.core

import android.content.SharedPreferences
import android.net.Uri
import android.util.Base64
import java.security.SecureRandom
import java.util.Collections
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend bodies for auth actions, selected by kind. The Repository constructor always sets kind
 * 4, the refresh body.
 */
class AuthActionCoroutine : SuspendLambda2, Function1<Any?, Any?> {
    /**
     * Resume point of the state machine: 0 on first entry, then the number of the suspend call in
     * flight; any value a body does not expect goes to the illegal-state path.
     */
    @JvmField
    var label = 0

    /**
     * Picks the body in invokeSuspend: 0 observe, 1 set password, 2 recovery, 3 delete session,
     * any other value refresh.
     */
    @JvmField
    val kind: Int

    /**
     * Per-kind argument: the collector callback for kind 0, the AuthSession for 1, the String
     * handed to RecoveryLauncher for 2, the BooleanRef set on success for 3, and the Repository
     * for refresh.
     */
    @JvmField
    val payload: Any?

    @JvmField
    var caseId: Any? = null

    /**
     * Used for kinds 0 to 3, where caseId carries the State, password, BooleanRef or SessionInfo
     * that the body casts it to.
     */
    constructor(caseId: Any?, payload: Any?, completion: Continuation<Any?>?, kind: Int) : super(1, completion) {
        this.kind = kind
        this.caseId = caseId
        this.payload = payload
    }

    /**
     * Refresh constructor: caseId starts null here and is later reused to park a load failure
     * while the provider count is awaited.
     */
    constructor(loader: Repository?, completion: Continuation<Any?>?) : super(1, completion) {
        kind = 4
        payload = loader
    }

    /**
     * The refresh branch does not pass caseId, so a fresh copy never inherits a parked failure.
     */
    override fun create(completion: Continuation<*>): Continuation<*> = when (kind) {
        0 -> AuthActionCoroutine(caseId, payload, completion as Continuation<Any?>, 0)
        1 -> AuthActionCoroutine(caseId, payload, completion as Continuation<Any?>, 1)
        2 -> AuthActionCoroutine(caseId, payload, completion as Continuation<Any?>, 2)
        3 -> AuthActionCoroutine(caseId, payload, completion as Continuation<Any?>, 3)
        else -> AuthActionCoroutine(payload as Repository?, completion as Continuation<Any?>)
    }

    /**
     * The argument is the completion, and the body runs on the new copy at label 0, not on this
     * instance.
     */
    override fun invoke(completion: Any?): Any? =
        (create(completion as Continuation<*>) as AuthActionCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? = when (kind) {
        0 -> runObserve(result)
        1 -> runSetPassword(result)
        2 -> runRecovery(result)
        3 -> runDeleteSession(result)
        else -> runRefresh(result)
    }

    /**
     * Collects snapshotFlow over the State in caseId and hands each emitted value, together with
     * that State, to the payload callback; resuming at label 1 only rethrows a failure and returns
     * Unit.
     */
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
            val state = caseId as State<*>?
            val reader = { state?.value }
            // A null payload turns each emission into a no-op through the safe call instead of an
            // error.
            @Suppress("UNCHECKED_CAST") val collector = FlowCollector<Any?> { value -> (payload as (suspend (Any?, State<*>?) -> Unit)?)?.invoke(value, state) }
            label = 1
            if (suspend { snapshotFlow(reader).collect(collector) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                outcome = COROUTINE_SUSPENDED
            }
        }
        return outcome
    }

    /**
     * Posts the new password with the session's access token; on resume the response arrives as
     * result, a non-success response becomes an ApiException carrying its code and body, and
     * success yields true.
     */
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
            // A null caseId is sent as a null password value in the one-entry request body.
            val access = Collections.singletonMap("password", caseId as String?)
            val token = (payload as AuthSession).accessToken
            label = 1
            response = suspend { PingClient.request("POST", "/auth_user/password", access, token) }.startCoroutineUninterceptedOrReturn(this)
            if (response === COROUTINE_SUSPENDED) {
                return response
            }
        }
        val xh3 = response as ApiResponse
        if (!xh3.isSuccess) {
            throw ApiException(xh3.code, xh3.body)
        }
        return true
    }

    /**
     * Checks that recovery may start, stores a random state token with the source user in shared
     * preferences, builds a callback URI ending in that token, and awaits
     * RecoveryHelpers.awaitRecovery. A true result marks the auth state as awaiting a recovery
     * password.
     */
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
            val account = ApiClient.currentUser()
            var sourceUser: String? = account?.id
            // Without a live session the source user is cleared, so the stored
            // recovery_source_user is null even when currentUser still returns an account.
            if (!ApiClient.hasSession()) {
                sourceUser = null
            }
            // The generation is read before any suspension and handed to RecoveryCheck with the
            // stored token and source user.
            val epoch = ApiClient.generation
            val latestAccount = ApiClient.currentUser()
            val latestUser: String? = latestAccount?.id
            val state = ApiClient.state
            // Receives the captured and the freshly read user id, whether a delete is pending and
            // whether a session exists; a false answer throws RECOVERY_BLOCKED before anything is
            // written.
            if (!RecoveryHelpers.canStartRecovery(
                    sourceUser,
                    latestUser,
                    (state.value as AuthState).pendingDelete != null,
                    ApiClient.hasSession()
                )
            ) {
                throw AuthErrors.RECOVERY_BLOCKED
            }
            if (ApiClient.tokenStore == null) {
                Failures.illegalState("auth store not initialized")
                return null
            }
            // The same encoded string is written to preferences, appended as the last path segment
            // of the URI and given to RecoveryCheck.
            val bytes = ByteArray(32)
            SecureRandom().nextBytes(bytes)
            // Flags 11: URL-safe, no padding, no line wrap.
            val s = Base64.encodeToString(bytes, 11)
            val store = ApiClient.tokenStore
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tokens")
                throw NullPointerException()
            }
            val sharedPreferences: SharedPreferences = store.context.getSharedPreferences("nornerix_oauth", 0)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so later reads of this SharedPreferences already see the values.
            sharedPreferences.edit()
                .putString("recovery_state", s)
                .putLong("recovery_started_at", System.currentTimeMillis())
                .putString("recovery_source_user", sourceUser)
                .putBoolean("recovery_preserve_identity", (state.value as AuthState).preserveIdentity)
                .apply()
            val releaseStage = Uri.Builder()
                .scheme("nornerix")
                .authority("auth")
                .appendPath("recovery")
                .appendPath(s)
                .build()
                .toString()
            val check = RecoveryCheck(epoch, sharedPreferences, s, sourceUser)
            val launcher = RecoveryLauncher(0, null, payload as String?, releaseStage)
            label = 1
            response = suspend { RecoveryHelpers.awaitRecovery(check, launcher) }.startCoroutineUninterceptedOrReturn(this)
            if (response === COROUTINE_SUSPENDED) {
                return response
            }
        }
        // Only an explicit true changes state and sets the caller's BooleanRef; false or null
        // leaves both untouched and still returns Unit.
        val granted = response as Boolean?
        if (granted != null && granted) {
            val flow = ApiClient.state
            var value: Any?
            do {
                // Retries the compare-and-set until no other writer replaced the value in between,
                // so fields changed meanwhile are kept.
                value = flow.value
            } while (!flow.compareAndSet(
                    value,
                    (value as AuthState).copy(awaitingRecoveryPassword = true)
                )
            )
            (caseId as BooleanRef).element = true
        }
        return Unit
    }

    /**
     * Deletes a session by id with retry, then signs out when it was the current session or
     * reloads the session list otherwise. Labels 2 and 3 are the resume points of those
     * follow-ups, and both paths end by setting the payload BooleanRef.
     */
    private fun runDeleteSession(result: Any?): Any? {
        val er = caseId as SessionInfo
        val response: Any?
        val current = label
        if (current != 0) {
            if (current != 1) {
                if (current != 2 && current != 3) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                (payload as BooleanRef).element = true
                return Unit
            }
            ResultChecks.throwOnFailure(result)
            response = result
        } else {
            ResultChecks.throwOnFailure(result)
            val manager = ApiClient
            // Example: a session id of abc gives the path /auth_user/sessions/abc.
            val s = "/auth_user/sessions/" + er.id
            label = 1
            response = suspend { manager.requestWithRetry("DELETE", s, null) }.startCoroutineUninterceptedOrReturn(this)
            if (response === COROUTINE_SUSPENDED) {
                return response
            }
        }
        val xh3 = response as ApiResponse
        if (!xh3.isSuccess) {
            throw ApiException(xh3.code, xh3.body)
        }
        // The values returned by signOut and listSessions are discarded; only their completion
        // matters.
        if (er.isCurrent) {
            label = 2
            if (suspend { ApiClient.signOut(null) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        } else {
            label = 3
            if (suspend { ApiClient.listSessions() }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        (payload as BooleanRef).element = true
        return Unit
    }

    /**
     * Calls fetchOutcome(true) on the repository. A normal Outcome is returned paired with true. A
     * thrown failure, or a result that does not cast to Outcome, is wrapped in Failure together
     * with the integer from the repository's code source. Reading that integer may suspend at
     * label 2.
     */
    private fun runRefresh(result: Any?): Any? {
        val loader = payload as Repository
        val current = label
        var failure: Throwable? = null
        var loaded: Any? = null
        var count: Any? = null
        when (current) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                try {
                    label = 1
                    loaded = suspend { loader.fetchOutcome(true) }.startCoroutineUninterceptedOrReturn(this)
                    if (loaded === COROUTINE_SUSPENDED) {
                        return loaded
                    }
                } catch (e: Throwable) {
                    // The failure is kept instead of rethrown so it can be wrapped below.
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
                // At label 2 the failure parked in caseId before suspending is restored, and the
                // resumed value is the provider count.
                failure = caseId as Throwable?
                ResultChecks.throwOnFailure(result)
                count = result
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        var loadResult: Outcome? = null
        var loadedOk = false
        if (current != 2) {
            if (failure == null) {
                try {
                    // A failing cast here is handled the same way as a failed load.
                    loadResult = loaded as Outcome?
                    loadedOk = true
                } catch (e: Throwable) {
                    failure = e
                }
            }
            if (!loadedOk) {
                // On failure, report the failure together with the provider's current count.
                val provider = loader.codeSource()
                // The failure has to survive the suspension, so it is parked in a field that the
                // resume reads back.
                caseId = failure
                label = 2
                count = provider.current()
                if (count === COROUTINE_SUSPENDED) {
                    return count
                }
            }
        }
        if (!loadedOk) {
            // Example: a count of 3 and a thrown IOException give Failure(3, that exception).
            val total = (count as Number).toInt()
            loadResult = Failure(total, failure as Throwable)
        }
        // The second element is true on every path, success and failure alike.
        return ObjectPair(loadResult, true)
    }
}
