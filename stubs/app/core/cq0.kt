package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Stands in for kotlinx's withContext as the code names it (obfuscated): X runs a compiled suspend
 * lambda in the given context.
 */
object cq0 {
    @Suppress("UNCHECKED_CAST")
    suspend fun X(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? =
        withContext(context, block as suspend CoroutineScope.() -> Any?)
}
