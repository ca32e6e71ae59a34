package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult

/*
 * Stands in for kotlinx coroutines' Channel, ChannelIterator and ChannelResult as compiled code
 * calls them (hasNext with its continuation, tryReceive's boxed result): EventChannel wraps a
 * real Channel.
 */

class EventChannel(val channel: Channel<Any?>) {
    fun iterator(): EventIterator = EventIterator(channel.iterator())

    fun tryReceive(): Any? = channel.tryReceive()
}

class EventIterator(private val iterator: ChannelIterator<Any?>) {
    @Suppress("UNCHECKED_CAST")
    fun hasNext(continuation: Continuation<*>): Any? {
        val step: suspend () -> Boolean = { iterator.hasNext() }
        return step.startCoroutineUninterceptedOrReturn(continuation as Continuation<Boolean>)
    }

    fun next(): Any? = iterator.next()
}

object ChannelResults {
    @JvmStatic
    fun getOrNull(result: Any?): Any? = (result as ChannelResult<*>).getOrNull()
}
