// Stand-in for kotlinx.coroutines' Flow.first(predicate) called with an explicit continuation
// (Helpers.awaitMatching), and for kotlin.Result's boxed failure and exceptionOrNull (FailureBox,
// FailureUtils), which the stdlib keeps internal; the hand-written coroutines call them so.
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

object Helpers {
    /** Compose UI's requireView: the Android view a modifier node's layout node is composed in. */
    @JvmStatic
    fun requireView(node: NodeLink): android.view.View =
        ViewModelScopeKt.requireLayoutNode(node).owner ?: throw IllegalStateException("This node does not have an owner.")

    /** flow.first(predicate): the first value the suspend predicate (a Function2 of value and continuation) accepts. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun awaitMatching(flow: Flow<*>, predicate: Any, continuation: Continuation<*>): Any? {
        val test = predicate as Function2<Any?, Continuation<Any?>, Any?>
        val body: suspend () -> Any? = {
            flow.first { value -> suspendCoroutineUninterceptedOrReturn<Any?> { cont -> test.invoke(value, cont) } as Boolean }
        }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}

object FailureUtils {
    @JvmStatic
    fun exceptionOrNull(result: Any?): Throwable? = (result as? FailureBox)?.exception
}
