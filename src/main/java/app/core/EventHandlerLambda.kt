package app.core

import kotlin.coroutines.Continuation

/** What handles the events SyncSuspendLambda's case 1 takes from its channel. */
interface EventConsumer

/**
 * The handler SyncSuspendLambda's case 1 launches for each event (kind 1). Its body is not in the
 * app's sources, so running it throws.
 */
class EventHandlerLambda(
    val value: Any?,
    val consumer: EventConsumer,
    val firstState: MutableState,
    val secondState: MutableState,
    val completion: Continuation<*>?,
    private val kind: Int,
) : Function2<Any?, Continuation<*>, Any?> {
    override fun invoke(scope: Any?, continuation: Continuation<*>): Any? =
        throw UnsupportedOperationException("EventHandlerLambda body $kind is not in the app's sources")
}
