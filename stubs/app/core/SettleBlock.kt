package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Stand-in for the scroll block of Compose foundation's ScrollingLogic.doFlingAnimation, under the
// name SettleBlock: a suspend lambda (compiled form, invoked with the nested-scroll scope and a
// continuation) whose body is the app's SizeAnimation. The completion given when it is
// made is unused: each invocation brings its own.
class SettleBlock(
    @JvmField val controller: ScrollDragController,
    @JvmField val velocityHolder: LongHolder,
    @JvmField val velocity: Long,
    completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(session: Any?, completion: Any?): Any? {
        val body: suspend () -> Unit = {
            SizeAnimation(controller, velocityHolder, velocity).invokeSuspend(session as ScrollSession)
        }
        return body.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }
}
