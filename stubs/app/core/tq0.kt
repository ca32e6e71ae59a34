package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/** A suspend action in its compiled form: called with its continuation. */
typealias f1 = Function1<Continuation<Unit>, Any?>

/**
 * Stands in for the obfuscated suspend lambda TokenStore2.h runs under its lock (kind 2): it runs
 * the captured action and ends with Unit.
 */
class tq0(val kind: Int, completion: Continuation<Any?>?, val action: f1?) :
    SuspendLambda2(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        tq0(kind, completion as Continuation<Any?>, action) as Continuation<Unit>

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as tq0).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                label = 1
                if (action?.invoke(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
