package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

// The pieces of the flow pipeline ScopedSuspendLambda builds. They are named nowhere else and
// their bodies are not in the app's sources, so running any of them throws.

/**
 * The owner ScopedSuspendLambda works on (its code names it Repository, which is RetryCall's
 * source here): its flow of updates, and the suspending observe of body 1.
 */
interface UpdatesRepository {
    val updates: Flow<Any?>

    companion object {
        @JvmStatic
        fun observe(owner: UpdatesRepository, notifier: NotifierHolder, completion: Continuation<*>): Any? =
            throw UnsupportedOperationException("UpdatesRepository.observe is not in the app's sources")
    }
}

/** What body 1 of ScopedSuspendLambda hands to observe. */
class NotifierHolder

/** The load ScopedSuspendLambda's body 0 launches lazily. */
class LoadBlock(val owner: UpdatesRepository, completion: Continuation<Any?>?, private val kind: Int) :
    SuspendLambda2(2, completion), Function2<Any?, Continuation<Any?>, Any?> {

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? =
        throw UnsupportedOperationException("LoadBlock $kind is not in the app's sources")

    override fun invokeSuspend(result: Any?): Any? =
        throw UnsupportedOperationException("LoadBlock $kind is not in the app's sources")
}

/** The block body 0 runs with the load job at the start of the updates flow. */
class ProducerBlock(private val kind: Int, completion: Continuation<Any?>?, val job: Job) :
    SuspendLambda2(2, completion), Function2<Any?, Continuation<Any?>, Any?> {

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? =
        throw UnsupportedOperationException("ProducerBlock $kind is not in the app's sources")

    override fun invokeSuspend(result: Any?): Any? =
        throw UnsupportedOperationException("ProducerBlock $kind is not in the app's sources")
}

/** The block body 0 runs with the load job when the combined flow ends. */
class ConsumerBlock(private val kind: Int, completion: Continuation<Any?>?, val job: Job) :
    SuspendLambda2(2, completion), Function2<Any?, Continuation<Any?>, Any?> {

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? =
        throw UnsupportedOperationException("ConsumerBlock $kind is not in the app's sources")

    override fun invokeSuspend(result: Any?): Any? =
        throw UnsupportedOperationException("ConsumerBlock $kind is not in the app's sources")
}

/** The updates flow with the producer block (kind as the code gives it). */
class FlowBuilder(val block: ProducerBlock, val kind: Int, val upstream: Flow<Any?>)

/** The built flow with the consumer block; collecting it is not in the app's sources. */
class CombinedFlow(val flow: FlowBuilder, val block: ConsumerBlock) {
    fun collect(collector: CollectorBlock, completion: Continuation<*>): Any? =
        throw UnsupportedOperationException("CombinedFlow.collect is not in the app's sources")
}

/** The collector body 0 collects the combined flow into, in the coroutine's scope. */
class CollectorBlock(val kind: Int, val scope: Any?)
