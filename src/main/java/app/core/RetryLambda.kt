/*
 * Holds three suspend bodies over one captured owner, chosen by caseId, each driven by label as a
 * small state machine. Case 0 suspends on a call that never yields a normal result. Case 1 runs a
 * two-step call and returns a failure of the first step as a value. Case 2 waits on one call and
 * then collects a flow.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class RetryLambda(val owner: hr0, completion: Continuation<Any?>?, val caseId: Int) : SuspendLambda2(2, completion), Function2<Any?, Continuation<Unit>, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return when (caseId) {
            0 -> RetryLambda(owner, completion as Continuation<Any?>?, 0)
            1 -> RetryLambda(owner, completion as Continuation<Any?>?, 1)
            else -> RetryLambda(owner, completion as Continuation<Any?>?, 2)
        }
    }

    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        when (caseId) {
            0 -> {
                (create(p1, p2) as RetryLambda).invokeSuspend(Unit)
                // For case 0 the copy's own return value is dropped and COROUTINE_SUSPENDED is
                // reported. The body returns that same value at label 0 anyway.
                return COROUTINE_SUSPENDED
            }

            1 -> {
                return (create(p1, p2) as RetryLambda).invokeSuspend(Unit)
            }

            else -> {
                return (create(p1, p2) as RetryLambda).invokeSuspend(Unit)
            }
        }

    }

    override fun invokeSuspend(result: Any?): Any? {
        when (caseId) {
            0 -> {
                when (label) {
                    0 -> {
                        label = 1
                        // This body never finishes normally. A resume at label 1 rethrows its
                        // failure (a cancellation), else throws KotlinNothingValueException.
                        owner.o.l.L(vm.n, this)
                        return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        throw KotlinNothingValueException()
                    }
                }
                Failures.illegalState(
                    "call to 'resume' before 'invoke' with coroutine"
                )
            }

            1 -> {
                val r = owner.r

                if (label == 0) {
                    // An r.r() value of type zd1 ends the body at once and becomes its result,
                    // before any call is made.
                    if (r.r() is zd1) return r.r()
                    try {
                        label = 1
                        if (owner.g(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } catch (e: Throwable) {
                        // A throw from the first step, whether immediate or delivered on resume at
                        // label 1, is returned wrapped as ld3(-1, e) instead of propagating.
                        return ld3(-1, e)
                    }
                } else if (label == 1) {
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        return ld3(-1, e)
                    }
                } else if (label == 2) {
                    ResultChecks.throwOnFailure(result)
                    return result as s04
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }

                // The second step sits outside any try, so its failure, immediate or on resume at
                // label 2, is thrown to the caller.
                label = 2
                val state = hr0.b(owner, false, this)
                if (state === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return state as s04
            }

            else -> {
                if (label == 0) {
                    owner.s.let {
                        label = 1
                        // Execution moves on to the flow collection only after this wait
                        // completes, either immediately or through a resume at label 1.
                        if ((it.m as sd0).t(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) {
                    // resumed after the wait above
                    ResultChecks.throwOnFailure(result)
                } else if (label == 2) {
                    ResultChecks.throwOnFailure(result)
                    return Unit
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }

                val uf = mi4.t(owner.f().c, -1)
                val collector = ae(3, owner)
                label = 2
                // The body ends once the collection returns. A failure delivered on resume at
                // label 2 is thrown.
                if (uf.L(collector, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

                return Unit
            }
        }
        return null
    }
}
