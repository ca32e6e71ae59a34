/*
 * invoke makes a copy bound to the coroutine scope and runs repeat on it. repeat suspends until
 * ON_DESTROY while an observer launches and cancels the block, and invokeSuspend does none of this
 * work.
 */
package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Stands in for androidx lifecycle's repeatOnLifecycle body in its compiled form (kind 27), which
 * LifecycleSaveLambda's kind 1 runs in coroutineScope: repeatOnLifecycle at STARTED. While the
 * lifecycle is at least started the block runs in a child coroutine; it is cancelled when the
 * lifecycle drops below, started again when it comes back, and the body ends when the lifecycle
 * is destroyed.
 */
class LifecycleScopeLambda(
    private val lifecycle: Lifecycle,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : SuspendLambda2(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    private var scope: CoroutineScope? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        @Suppress("UNCHECKED_CAST")
        val lambda = LifecycleScopeLambda(lifecycle, block, completion as Continuation<Any?>, kind)
        lambda.scope = value as CoroutineScope
        return lambda
    }

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
        val lambda = create(value, completion) as LifecycleScopeLambda
        val body: suspend () -> Unit = { lambda.repeat() }
        return body.startCoroutineUninterceptedOrReturn(completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        return Unit
    }

    private suspend fun repeat() {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val scope = checkNotNull(scope)
        withContext(Dispatchers.Main.immediate) {
            var running: Job? = null
            var observer: LifecycleEventObserver? = null
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    observer = LifecycleEventObserver { _, event ->
                        when (event) {
                            // Unlike androidx, which launches under a mutex so a restarted block
                            // waits for the cancelled one to end, this stub launches at once, so
                            // the two may overlap.
                            Lifecycle.Event.upTo(Lifecycle.State.STARTED) -> running = scope.launch {
                                suspendCoroutineBlock()
                            }
                            Lifecycle.Event.downFrom(Lifecycle.State.STARTED) -> {
                                running?.cancel()
                                running = null
                            }
                            Lifecycle.Event.ON_DESTROY -> if (cont.isActive) cont.resume(Unit)
                            else -> {}
                        }
                    }
                    lifecycle.addObserver(observer!!)
                }
            } finally {
                running?.cancel()
                observer?.let { lifecycle.removeObserver(it) }
            }
        }
    }

    private suspend fun CoroutineScope.suspendCoroutineBlock() {
        suspendCoroutineUninterceptedOrReturn<Any?> { cont -> block.invoke(this, cont) }
    }
}
