package app.core

import kotlin.coroutines.Continuation

/**
 * The block LifecycleSaveLambda's kind 1 repeats while the lifecycle is started (kind 11). Its
 * body is not in the app's sources, so running it throws.
 */
class LifecycleBlockLambda(arity: Int, completion: Continuation<Any?>?, private val kind: Int) :
    SuspendLambda2(arity, completion), Function2<Any?, Continuation<Any?>, Any?> {

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? =
        throw UnsupportedOperationException("LifecycleBlockLambda block $kind is not in the app's sources")

    override fun invokeSuspend(result: Any?): Any? =
        throw UnsupportedOperationException("LifecycleBlockLambda block $kind is not in the app's sources")
}
