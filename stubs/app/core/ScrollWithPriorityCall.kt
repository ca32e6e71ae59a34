package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * ScrollDragController.scrollWithPriority in its compiled form, as ScrollFlingLambda calls it:
 * the continuation passed by hand; answers COROUTINE_SUSPENDED or Unit.
 */
@Suppress("UNCHECKED_CAST")
fun ScrollDragController.scrollWithPriority(dr: DragPriority, dl: Function2<Any?, Any?, Any?>, completion: Continuation<*>): Any? {
    val body: suspend () -> Unit = { scrollWithPriority(dr, dl) }
    return body.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
