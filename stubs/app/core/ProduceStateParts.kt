// Stand-in for Compose runtime's collectAsState/produceState internals under the names PassUtils
// gives them: the produceState block that runs its producer (BackgroundTaskLambda's body 4,
// collectAsState's) with the state as its scope, and the thread-local list of
// derived-state observers (derivedStateObservers). They run the real work as plain suspend code.
package app.core

import kotlin.coroutines.Continuation

/** produceState's effect block: runs [producer] with [state] as its scope. */
class ProduceStateBlock(
    val producer: SuspendLambda2,
    val state: SnapshotMutableState,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda2(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? =
        (producer as Function2<Any?, Continuation<Any?>, Any?>).invoke(state, completion)

    override fun invokeSuspend(result: Any?): Any? = throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
}

/** A derived-state observer entry (DerivedStateObserver). */
class ObserverEntry(val start: (DerivedState) -> Unit, val done: (DerivedState) -> Unit)

/** The thread locals of the snapshot system. */
object SnapshotLocals {
    @JvmField
    val observers: ThreadLocal<Any?> = ThreadLocal()
}

/** A suspending action holder (the renamed holder of a suspend block, kind-tagged). */
class SuspendActionHolder(val kind: Int, val action: SuspendActionLambda)

/** Runs [block] as a suspend action. */
class SuspendActionLambda(val block: () -> Unit, completion: Continuation<Any?>?) :
    SuspendLambda2(1, completion), Function1<Continuation<Any?>, Any?> {
    override fun invoke(completion: Continuation<Any?>): Any? {
        block()
        return kotlin.Unit
    }

    override fun invokeSuspend(result: Any?): Any? {
        block()
        return kotlin.Unit
    }
}
