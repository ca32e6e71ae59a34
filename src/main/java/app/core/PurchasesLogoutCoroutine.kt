/*
 * Clears the purchases account after a logout as a two-argument suspend lambda. It first joins the
 * owner job if one is given, then waits until PassStore readiness satisfies a predicate. It then
 * logs out the Purchases shared instance unless that instance is already anonymous, and only when
 * the stored conditions still hold. On success, if the same conditions still hold, it clears the
 * app user id, resets the UI state and launches a catalog load. On a logout failure it logs the
 * error and, under the same conditions, stores the message in the UI state. The conditions are
 * rechecked after each suspension because PassStore may change while this coroutine waits.
 */
package app.core

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.awaitLogOut
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Logs out the shared Purchases instance only while PassStore still matches. timeoutMillis is
 * compared against PassStore.accountGeneration, and there must be no pending user and no busy flag.
 */
class PurchasesLogoutCoroutine(
    @JvmField val owner: Job?,
    @JvmField val timeoutMillis: Long,
    completion: Continuation<Any?>?
) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 at start, 1 after the join, 2 after the readiness wait, 3 after logOut.
     */
    @JvmField
    var label = 0

    /**
     * Receiver value passed to invoke; it is saved before the first two suspensions and cleared
     * before logOut.
     */
    @JvmField
    var scope: Any? = null

    /**
     * The new instance copies owner and the generation and keeps the invoke argument as its scope.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        @Suppress("UNCHECKED_CAST")
        val job = PurchasesLogoutCoroutine(owner, timeoutMillis, completion as Continuation<Any?>)
        job.scope = value
        return job
    }

    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as PurchasesLogoutCoroutine).invokeSuspend(Unit)

    /**
     * The when maps the resume label to step: 1 waits for readiness, 2 checks and logs out, 3 only
     * handles the logOut result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val scope = this.scope
        val current = label
        val unit = Unit
        val generation = timeoutMillis
        var failure: Throwable? = null
        var step: Int
        when (current) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // A null owner skips the join and goes straight to the readiness wait.
                val owner = owner
                if (owner != null) {
                    this.scope = scope
                    label = 1
                    @Suppress("UNCHECKED_CAST")
                    val join = Job::join as (Job, Any?) -> Any?
                    if (join(owner, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                step = 1
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                step = 1
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                step = 2
            }
            3 -> {
                // Label 3 is the resume after logOut; its failure is captured, not thrown, so it
                // reaches the logging branch below.
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (throwable: Throwable) {
                    failure = throwable
                }
                step = 3
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (step == 1) {
            val readiness = PassStore.readiness
            val predicate = PredicateLambda(2, null, 5)
            this.scope = scope
            label = 2
            // Suspends until PassStore.readiness produces a value the predicate accepts.
            if (Helpers.awaitMatching(readiness, predicate, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            step = 2
        }
        if (step == 2) {
            // A stale generation, a pending user or the busy flag ends the coroutine here without
            // a logout, reset or error message.
            if (generation != PassStore.accountGeneration || PassStore.pendingUserId != null || PassStore.isBusy) {
                return unit
            }
            try {
                val companion = Purchases.Companion
                // An anonymous instance skips logOut, and execution falls through to the reset
                // with no failure.
                if (!companion.sharedInstance.isAnonymous) {
                    val sharedInstance = companion.sharedInstance
                    this.scope = null
                    label = 3
                    // The suspend extension is resumed with this state machine as its continuation.
                    @Suppress("UNCHECKED_CAST")
                    val logOut = Purchases::awaitLogOut as (Purchases, Any?) -> Any?
                    if (logOut(sharedInstance, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            } catch (throwable: Throwable) {
                failure = throwable
            }
        }
        // Boxing the failure lets the success and error branches below both be chosen from a
        // single value.
        val outcome: Any? = if (failure != null) FailureBox(failure) else unit
        if (outcome !is FailureBox) {
            // The same conditions are checked again because the logOut call may have suspended
            // while PassStore changed.
            if (PassStore.pendingUserId == null && generation == PassStore.accountGeneration && !PassStore.isBusy) {
                PassStore.appUserId = null
                PassStore.switchPending = false
                val state = PassStore._state
                var value: Any?
                do {
                    value = state.value
                } while (!state.compareAndSet(
                        value,
                        PurchaseUiState.copyDefault(value as PurchaseUiState, false, false, false, null, false, null, 123)
                    )
                )
                // The catalog load runs in PassStore's own scope, so it is not a child of this
                // coroutine.
                PassStore.scope.launch { PassStore.loadCatalog() }
            }
        }
        val throwable = FailureUtils.exceptionOrNull(outcome)
        if (throwable != null) {
            PassStore.logError("logout", throwable)
            if (PassStore.pendingUserId == null && generation == PassStore.accountGeneration && !PassStore.isBusy) {
                PassStore.switchPending = false
                val state = PassStore._state
                var value: Any?
                do {
                    value = state.value
                    // When the exception has no message, its toString text is shown instead.
                    val message = throwable.message ?: throwable.toString()
                } while (!state.compareAndSet(
                        value,
                        PurchaseUiState.copyDefault(value as PurchaseUiState, false, false, false, null, false, message, 123)
                    )
                )
            }
        }
        return unit
    }
}
