package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

/*
 * Stands in for Compose foundation's tap-gesture internals: the pointer input scope
 * (GestureScope), the press callback and press scope, the per-gesture body of detectTapGestures
 * (TapGestureLambda, its callbacks kept) and awaitEachGesture (GestureLoops.detect). The Compose
 * stand-in delivers no pointer events, so no gesture ever starts: detect waits until cancelled.
 */

interface GestureScope

interface PressCallback

class PressScope(val scope: GestureScope)

class TapGestureLambda(
    val scope: CoroutineScope,
    val onPress: PressCallback,
    val onDoubleTap: Any?,
    val onLongPress: Any?,
    val onTap: Any?,
    val pressScope: PressScope,
    val completion: Continuation<*>?,
)

object GestureLoops {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun detect(scope: GestureScope, gesture: TapGestureLambda, continuation: Continuation<*>): Any? {
        val waiting: suspend () -> Unit = { awaitCancellation() }
        return waiting.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
