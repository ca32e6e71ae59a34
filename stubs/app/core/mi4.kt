// Stand-in for the obfuscated static holder mi4, as BackgroundTaskLambda and RetryLambda call it:
// s runs a suspend block with a b54 as its receiver (continuation passed by hand), t is kotlinx's
// Flow.buffer (capacity -1: conflated).
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer

object mi4 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun s(scope: b54, block: Function2<b54, Continuation<Any?>, Any?>, continuation: Continuation<*>): Any? =
        block.invoke(scope, continuation as Continuation<Any?>)

    @JvmStatic
    fun t(flow: Flow<*>, capacity: Int): Flow<Any?> = flow.buffer(capacity)
}
