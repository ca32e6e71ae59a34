/*
 * Bundles five suspend bodies, picked by caseId, that share two untyped captures, arg1 and arg2,
 * which each case casts to what it expects. The value given to create is stored in result and read
 * back by the body as its receiver: a scroll scope, a coroutine scope, a mutable state or a value
 * passed to further calls. invoke starts that copy with Unit as the resume value. label tracks
 * each case's one suspension point, so a resume goes straight to failure checking or to the code
 * after the call. Case 1 waits and then flushes a held sync level for a device; the other cases
 * start one call or collection and finish when it does.
 */
package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class BackgroundTaskLambda(val arg1: Any, val arg2: Any, completion: Continuation<Any?>?, val caseId: Int) : SuspendLambda2(2, completion), Function2<Any?, Continuation<Unit>, Any?> {
    /**
     * Holds the receiver from create. Case 1 stores the scope here again before suspending,
     * because each entry into the body reads it back from this field.
     */
    var result: Any? = null
    var label: Int = 0

    /**
     * The branches differ only in the caseId passed on. The copy therefore runs the same body with
     * the new receiver and label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return when (caseId) {
            0 -> BackgroundTaskLambda(arg1, arg2, completion as Continuation<Any?>?, 0).also {
                it.result = value
            }

            1 -> BackgroundTaskLambda(arg1, arg2, completion as Continuation<Any?>?, 1).also {
                it.result = value
            }

            2 -> BackgroundTaskLambda(arg1, arg2, completion as Continuation<Any?>?, 2).also {
                it.result = value
            }

            3 -> BackgroundTaskLambda(arg1, arg2, completion as Continuation<Any?>?, 3).also {
                it.result = value
            }

            else -> {
                BackgroundTaskLambda(arg1, arg2, completion as Continuation<Any?>?, 4).also {
                    it.result = value
                }
            }
        }
    }

    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as BackgroundTaskLambda).invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (caseId) {
            0 -> {
                when (label) {
                    0 -> {
                        val n = this.result as ScrollScope
                        val wp = arg1 as ScrollDragController
                        // Stored before the call, so the controller already holds this scope while
                        // arg2 runs. Nothing here clears it afterwards.
                        wp.scrollScope = n
                        label = 1
                        if ((arg2 as Function2<Any?, Any?, Any?>).invoke(wp.dragListener, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                }
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            }

            1 -> {
                val scope = this.result as CoroutineScope
                when (label) {
                    0 -> {
                        // Seconds become milliseconds and are truncated: 1.5 gives 1500, and
                        // 0.0004 gives 0.
                        val delayMillis = ((arg1 as Delayed).delaySeconds * 1000.0).toLong()
                        this.result = scope
                        label = 1
                        if (Coroutines.delay(delayMillis, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> {}

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The removal and the send happen only if the scope is still active after the
                // delay.
                if (scope.isActive) {
                    val address = arg2 as String
                    // The id leaves jobsByDevice whatever the session or mode.
                    DeviceSync.jobsByDevice.remove(address)

                    // The flush needs both a joined room and LOCAL mode for this address.
                    // Otherwise the limiter keeps its held level and its sendScheduled flag.
                    if (DeviceSync.joinedRoomId != null && DeviceSync.modes[address] == ConnectionMode.LOCAL) {
                        // The pending value is consumed once: it is cleared, the send time is
                        // stamped, and it is sent only if one was present.
                        DeviceSync.rateLimiters[address]?.let {
                            val now = DeviceSync.now()
                            it.sendScheduled = false
                            it.heldLevel?.let { level ->
                                it.heldLevel = null
                                it.lastSendTime = now
                                level
                            }
                        }?.let { DeviceSync.scanner().updateSyncLevel(address, it, MediaKind.NORNERIX_LINK) }
                    }
                }
                return Unit
            }

            2 -> {
                when (label) {
                    0 -> {
                        val n = this.result as b54
                        val fm = ye4.W(n).E
                        (arg1 as TokenStore2).let { store ->
                            (arg2 as j74).let { handler ->
                                p22(store, uk(fm), handler, null).let { function2 ->

                                    label = 1
                                    // The receiver is cast to b54, and the function built from the
                                    // store, handler and fm goes to mi4.s with this continuation.
                                    // The body ends when that call completes.
                                    if (mi4.s(n, function2, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                                    return Unit
                                }
                            }
                        }
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                }
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            }

            3 -> {
                when (label) {
                    0 -> {
                        val n = this.result as CoroutineScope
                        ((arg1 as State<*>).let { bs3(it, 1) }).let { snapshotFlow(it) }.let {
                            (arg2 as dh).let { dh ->
                                u11(dh, 7, n).let { function2 ->

                                    label = 1
                                    // snapshotFlow emits whenever snapshot state read inside the
                                    // block built from the State changes. The body ends only when
                                    // the collection with the collector made from arg2 and the
                                    // scope returns.
                                    if (it.L(function2, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                                    return Unit
                                }
                            }
                        }
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                }
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            }

            else -> {
                val uf = arg2 as Flow<Any?>
                val tm = arg1 as CoroutineContext
                when (label) {
                    0 -> {
                        val n = this.result as MutableState<Any?>

                        // With an empty context, the flow is collected straight into the state
                        // inside this coroutine. Any other context is handed to cq0.X together
                        // with the flow and the state.
                        if (tm == EmptyCoroutineContext) {
                            label = 1
                            if (uf.L(ey3(n, 0), this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            label = 2
                            if (cq0.X(tm, ch2(uf, n, null, 12), this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }

                        return Unit
                    }

                    // Both branches finish the same way. The label only records which of the two
                    // calls suspended.
                    1, 2 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                }
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return null
    }
}
