package app.core

import kotlin.coroutines.Continuation

/** A suspend predicate on a flow's values; kind 5 holds for true (PassStore.readiness: the store is configured). */
class PredicateLambda(arity: Int, completion: Continuation<Any?>?, val kind: Int) :
    SuspendLambda2(arity, completion), Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? = value == true

    override fun invokeSuspend(result: Any?): Any? = throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
}
