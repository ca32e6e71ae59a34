// Stand-in for kotlinx's withContext under its obfuscated holder (cq0.X) as the compiled code
// calls it with the continuation passed by hand: runs the block in the context (Coroutines).
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

fun cq0.X(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>, continuation: Continuation<*>): Any? =
    Coroutines.withContext(context, block, continuation)
