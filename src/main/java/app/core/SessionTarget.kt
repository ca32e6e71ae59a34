package app.core

import kotlinx.coroutines.flow.Flow

/**
 * The other side of a CoroutineTask kind 8 session: it takes in the [SessionSource]'s updates and
 * makes its own, which SessionBlock 2 carries back.
 */
interface SessionTarget {
    val updates: Flow<Any?>

    suspend fun accept(update: Any?)
}
