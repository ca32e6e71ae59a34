package app.core

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/*
 * Stands in for Compose foundation's MutatorMutex internals: the slot of the current mutator and
 * the lock (MutationGuard), a mutator with its job (Mutator), the mutex in compiled form
 * (SuspendMutex, on kotlinx's Mutex) and the cancellation an interrupted mutation gets.
 */

class MutationGuard {
    @JvmField
    val currentMutator = AtomicReference<Any?>(null)

    @JvmField
    val mutex = SuspendMutex(Mutex())
}

class Mutator(@JvmField val job: Job)

class SuspendMutex(private val mutex: Mutex) {
    @Suppress("UNCHECKED_CAST")
    fun lock(continuation: Continuation<*>): Any? {
        val step: suspend () -> Unit = { mutex.lock(null) }
        return step.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    fun unlock(owner: Any?) = mutex.unlock(owner)
}

class MutationCancellation(message: String, val kind: Int) : CancellationException(message)
