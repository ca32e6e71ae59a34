package app.core

import kotlinx.coroutines.flow.Flow

/**
 * One side of a live session that CoroutineTask kind 8 joins to a [SessionTarget]: the updates it
 * makes, and the other side's updates it takes in. SessionBlock 1 carries this side's updates over.
 */
interface SessionSource {
    val updates: Flow<Any?>

    suspend fun accept(update: Any?)
}
