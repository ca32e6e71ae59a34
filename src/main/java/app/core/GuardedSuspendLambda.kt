/*
 * Runs a critical section as a hand-built coroutine state machine. Label 0 acquires the mutex,
 * runLocked runs the first step and the guarded action, and then either finishLocked or
 * runFailureHandler runs before the mutex is unlocked. Before each call that can suspend, label is
 * set and the values still needed are stored in the fields, so invokeSuspend resumes in the
 * matching branch. invoke works on a fresh copy made by create, so each call starts at label 0.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

// Runs [body] and then [action] while holding [lock]. If [action] throws an Exception,
// [scopeArg] runs and the exception is rethrown; otherwise [cleanup] runs. The lock is always released.
class GuardedSuspendLambda(
    val lock: Mutex,
    val body: PreAction,
    val action: GuardedAction,
    val scopeArg: Function1<Continuation<Unit>, Any?>,
    val cleanup: PostAction,
    completion: Continuation<Any?>?
) : SuspendLambda2(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * heldLock keeps the mutex across suspensions so that every later branch can unlock it.
     */
    var heldLock: Mutex? = null
    /**
     * This slot's type depends on label: the first step under 1, the handler under 2, and the
     * caught Exception under 3.
     */
    var saved: Any? = null
    /**
     * Holds the guarded action under 1 and the final step under 2, and is cleared to null once the
     * handler is entered.
     */
    var savedAction: Any? = null
    var savedHandler: Function1<Continuation<Unit>, Any?>? = null
    var savedCleanup: PostAction? = null
    /**
     * Resumption point: 0 means not started, 1 waiting for the lock, 2 waiting for the guarded
     * action, and 3 waiting for the handler.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The scope value is ignored; the copy reuses the constructor arguments and starts with
        // label 0.
        return GuardedSuspendLambda(lock, body, action, scopeArg, cleanup, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as GuardedSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                // A failed start throws before the lock is requested, so there is nothing to
                // unlock.
                ResultChecks.throwOnFailure(result)
                val mutex = lock
                heldLock = mutex
                saved = body
                savedAction = action
                savedHandler = scopeArg
                savedCleanup = cleanup
                label = 1
                // If lock suspends, the coroutine resumes later at label 1; otherwise the lock is
                // held now and runLocked continues without suspending.
                if (Coroutines.lock(mutex, null, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return runLocked(mutex, body, action, scopeArg, cleanup)
            }
            1 -> {
                val mutex = heldLock!!
                val first = saved as Function0<*>
                val guarded = savedAction as Function1<Continuation<Unit>, Any?>
                val handler = savedHandler!!
                val finish = savedCleanup!!
                // If waiting for the lock ended in failure, the failure is thrown here before any
                // guarded work runs.
                ResultChecks.throwOnFailure(result)
                return runLocked(mutex, first, guarded, handler, finish)
            }
            2 -> {
                val mutex = heldLock!!
                val handler = saved as Function1<Continuation<Unit>, Any?>
                val finish = savedAction as Function0<*>
                // A failure delivered from the suspended guarded action is sorted as in runLocked:
                // an Exception goes to the handler, and any other Throwable only unlocks and
                // propagates.
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Exception) {
                    return runFailureHandler(mutex, e, handler)
                } catch (e: Throwable) {
                    mutex.unlock(null)
                    throw e
                }
                return finishLocked(mutex, finish)
            }
            3 -> {
                val failure = saved as Exception
                val mutex = heldLock!!
                try {
                    // If the handler itself failed, its error propagates instead of the stored
                    // one; otherwise the stored failure is rethrown after unlocking.
                    ResultChecks.throwOnFailure(result)
                } catch (e: Throwable) {
                    mutex.unlock(null)
                    throw e
                }
                mutex.unlock(null)
                throw failure
            }
            else -> {
                // Reached only when invokeSuspend runs with a label outside 0 to 3.
                Failures.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }

    // Lock is held: run the first step, then the guarded suspend action.
    private fun runLocked(
        mutex: Mutex,
        first: Function0<*>,
        guarded: Function1<Continuation<Unit>, Any?>,
        handler: Function1<Continuation<Unit>, Any?>,
        finish: Function0<*>
    ): Any? {
        // This is set only when the guarded action throws an Exception. Errors from first, and
        // non-Exception throwables from the guarded action, reach the outer catch, which unlocks
        // without running the handler.
        var failure: Exception? = null
        try {
            first.invoke()
            try {
                // The label 2 state is stored before the call because the action may suspend and
                // resume into that branch.
                heldLock = mutex
                saved = handler
                savedAction = finish
                savedHandler = null
                savedCleanup = null
                label = 2
                // A non-suspending return falls through to the same handler or finish call that
                // label 2 would make.
                if (guarded.invoke(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            } catch (e: Exception) {
                failure = e
            }
        } catch (e: Throwable) {
            mutex.unlock(null)
            throw e
        }
        if (failure != null) return runFailureHandler(mutex, failure, handler)
        return finishLocked(mutex, finish)
    }

    // The guarded action failed: run the handler, release the lock and rethrow the failure.
    private fun runFailureHandler(
        mutex: Mutex,
        failure: Exception,
        handler: Function1<Continuation<Unit>, Any?>
    ): Any? {
        try {
            // Only the failure is kept under label 3, because it must survive a suspension of the
            // handler to be rethrown afterwards.
            heldLock = mutex
            saved = failure
            savedAction = null
            savedHandler = null
            savedCleanup = null
            label = 3
            if (handler.invoke(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        } catch (e: Throwable) {
            mutex.unlock(null)
            throw e
        }
        mutex.unlock(null)
        throw failure
    }

    // The guarded action succeeded: run the final step and release the lock.
    private fun finishLocked(mutex: Mutex, finish: Function0<*>): Any? {
        try {
            // An exception from the final step still unlocks the mutex before it propagates.
            finish.invoke()
        } catch (e: Throwable) {
            mutex.unlock(null)
            throw e
        }
        mutex.unlock(null)
        return Unit
    }
}
