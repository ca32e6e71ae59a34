// Stand-in for kotlinx's CompletableDeferred as DataStoreImpl's run-once init holds it (obfuscated
// sd0): t awaits its completion, with the continuation passed by hand; complete marks it done.
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred

class sd0 {
    private val done = CompletableDeferred<Unit>()

    fun complete() {
        done.complete(Unit)
    }

    fun completeExceptionally(failure: Throwable) {
        done.completeExceptionally(failure)
    }

    @Suppress("UNCHECKED_CAST")
    fun t(continuation: Continuation<*>): Any? {
        val body: suspend () -> Unit = { done.await() }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
