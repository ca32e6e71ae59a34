package app.core

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

/*
 * Stands in for Compose animation's Animatable(initialValue) under the name animatedFloat (a
 * FloatAnimatable holding its value; the stand-in runs no animation frames), and for
 * kotlinx.coroutines'
 * CompletableDeferredImpl under the name CompletionSignal: JobSupport(active) whose
 * initParentJob is attachParent (a null parent attaches nothing; a parent's end cancels it), and
 * await suspends until it completes.
 */

class FloatAnimatable(var value: Float)

fun animatedFloat(initialValue: Float): FloatAnimatable = FloatAnimatable(initialValue)

class CompletionSignal(active: Boolean) {
    private val deferred = CompletableDeferred<Unit>()

    fun attachParent(parent: Job?) {
        parent?.invokeOnCompletion { deferred.cancel() }
    }

    suspend fun await() = deferred.await()
}
