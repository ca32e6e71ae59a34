package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Stands in for kotlin.coroutines.jvm.internal.SuspendLambda (with BaseContinuationImpl), which
 * the Kotlin files extend in their compiled form. The real class is internal to the stdlib and
 * takes invokeSuspend(Result), so Kotlin sources can't extend it. This one runs the same state
 * machine: invoke builds a fresh instance through create, invokeSuspend runs until it finishes or
 * suspends, and a resumption runs it again and hands the outcome to the completion. kotlinx
 * coroutines runs it as a suspend function; as it is no ContinuationImpl, a resumption is not
 * dispatched again but runs on the thread that resumes it.
 */
abstract class SuspendLambda2(val arity: Int, completion: Continuation<*>?) : Continuation<Any?> {
    /** The continuation the outcome goes to; callers hand it over with any type argument. */
    @Suppress("UNCHECKED_CAST")
    val completion: Continuation<Any?>? = completion as Continuation<Any?>?

    constructor(arity: Int) : this(arity, null)

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    open fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
    }

    open fun create(completion: Continuation<*>): Continuation<*> {
        throw UnsupportedOperationException("create(Continuation) has not been overridden")
    }

    /** result is the resumed value, or a failure that ResultChecks.throwOnFailure throws. */
    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        var current: SuspendLambda2 = this
        var param: Any? = result.exceptionOrNull()?.let { ResultChecks.failure(it) } ?: result.getOrNull()
        while (true) {
            val completion = checkNotNull(current.completion) { "Trying to resume continuation without completion" }
            val outcome: Result<Any?> = try {
                val value = current.invokeSuspend(param)
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (exception: Throwable) {
                Result.failure(exception)
            }
            if (completion is SuspendLambda2) {
                // Unrolled as the real class does, so nested lambdas don't deepen the stack.
                current = completion
                param = outcome.exceptionOrNull()?.let { ResultChecks.failure(it) } ?: outcome.getOrNull()
            } else {
                completion.resumeWith(outcome)
                return
            }
        }
    }

    override fun toString(): String = "Continuation at ${javaClass.name}"
}
