package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

// Stand-in under the name CoreFunctions for Compose animation's AnimationState.copy (with the
// defaults mask) and Kotlin's createCoroutineUnintercepted(receiver, completion).
object CoreFunctions {
    @JvmStatic
    fun copyState(state: FlingState, value: Float, velocity: Float, mask: Int): FlingState =
        state.copy(if ((mask and 1) != 0) state.value else value, if ((mask and 2) != 0) state.velocity else velocity)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun createCoroutine(receiver: Any?, completion: Continuation<Any?>, block: Function2<Any?, Any?, Any?>): Continuation<Unit> =
        (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion)
}
