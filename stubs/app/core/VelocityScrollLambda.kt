package app.core

import kotlin.coroutines.Continuation

// Stands in for the scroll blocks (kinds 0 and 1) that ScrollFlingLambda runs with user-input
// priority through ScrollDragController.scrollWithPriority, bound to a packed velocity. Their
// bodies are not in the app's sources and nothing says what they do, so invoking one fails.
class VelocityScrollLambda(
    @JvmField val velocity: Long,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        throw UnsupportedOperationException("VelocityScrollLambda kind $kind: its body is not in the first commit")
    }
}
