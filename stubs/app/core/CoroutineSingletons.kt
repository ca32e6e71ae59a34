package app.core

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED as SUSPENDED

/**
 * Stands in for kotlin.coroutines.intrinsics.CoroutineSingletons, internal to the stdlib: its
 * COROUTINE_SUSPENDED marker is the stdlib's own.
 */
object CoroutineSingletons {
    @JvmField
    val COROUTINE_SUSPENDED: Any = SUSPENDED
}
