package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.coroutineScope

/**
 * Stands in for kotlinx coroutines' coroutineScope in its compiled form (obfuscated u20.r): runs a
 * suspend block (a suspend lambda taking the scope) in a new scope and hands its result to the
 * completion, or COROUTINE_SUSPENDED while it runs.
 */
object u20 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun r(block: Function2<Any?, Continuation<Any?>, Any?>, completion: Continuation<*>): Any? {
        val body: suspend () -> Any? = {
            coroutineScope { suspendCoroutineUninterceptedOrReturn<Any?> { cont -> block.invoke(this, cont) } }
        }
        return body.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
    }
}
