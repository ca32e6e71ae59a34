/*
 * Runs one of two suspend bodies, picked by caseId, as a two-argument suspend lambda over an
 * UpdatesRepository. Case 0 takes a CoroutineScope, starts a lazy job and collects a flow combined
 * from the repository's updates. Any other case takes a NotifierHolder and awaits
 * Repository.observe.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import app.core.UpdatesRepository as Repository

class ScopedSuspendLambda(
    val owner: Repository,
    completion: Continuation<Any?>?,
    val caseId: Int
) : SuspendLambda2(
    2,
    completion
), Function2<Any?, Any?, Any?> {

    /**
     * Each call builds a fresh instance, so stage starts at 0; the first argument is kept in value
     * as the body's input.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lam = ScopedSuspendLambda(owner, completion as Continuation<Any?>?, caseId)
        lam.value = value
        return lam as Continuation<Unit>
    }

    /**
     * The second argument is the completion; the new instance runs its body from stage 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ScopedSuspendLambda).invokeSuspend(Unit)
    }

    /**
     * 0 means the body has not run; 1 means it has reached its suspending call.
     */
    var stage: Int = 0
    var value: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        // Resumed after suspending: the work has already been done.
        if (stage != 0) {
            // Any stage other than 1 throws IllegalStateException.
            check(stage == 1) { "call to 'resume' before 'invoke' with coroutine" }
            ResultChecks.throwOnFailure(result)
            return Unit
        }
        when (caseId) {
            0 -> {
                val n = value as CoroutineScope
                // The lazily started job b is passed to both ProducerBlock and ConsumerBlock
                // below, so the two blocks share one job.
                val b = Coroutines.launch(
                    n,
                    null,
                    CoroutineStart.LAZY,
                    LoadBlock(
                        owner,
                        null,
                        0
                    ),
                    1
                )
                val p = owner.updates
                val tq = ProducerBlock(0, null, b)
                val ka = FlowBuilder(tq, 6, p)
                val uq = ConsumerBlock(0, null, b)
                val ag = CombinedFlow(ka, uq)
                val ae1 = CollectorBlock(
                    2,
                    n
                )
                // Set before the call so a resume after suspension takes the early-return path at
                // the top.
                stage = 1
                if (ag.collect(ae1, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            else -> {
                // Every caseId other than 0 comes here.
                val n = value as NotifierHolder
                stage = 1
                if (Repository.observe(owner, n, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        }
        return Unit
    }
}
