// Stand-in for kotlinx's Flow.collect as the compiled code calls it (obfuscated L, with the
// continuation passed by hand): collects the real flow into the collector and returns what the
// suspend call returns (COROUTINE_SUSPENDED while it waits).
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
fun Flow<*>.L(collector: FlowCollector<*>, continuation: Continuation<*>): Any? {
    val flow = this as Flow<Any?>
    val body: suspend () -> Unit = { flow.collect(collector as FlowCollector<Any?>) }
    return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
