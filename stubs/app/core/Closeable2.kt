// Stand-in for kotlinx's BufferedChannel as BufferedChannelIterator (its iterator, renamed) calls
// its private machinery; the real channel keeps that machinery private and resumes only its own
// iterator class. This one hands on to a real kotlinx Channel (source): senders use it, and each
// receive cell the iterator updates takes the channel's next element (tryReceive), or, when the
// iterator waits in the cell, a receive (receiveCatching) in the iterator's job that hands the
// element or the close to the iterator as the real channel does (tryResumeHasNext, not in the code).
// receiveSegment/receivers are the updaters of its receive segment and receive counter.
package app.core

import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedReceiveChannelException

class Closeable2(@JvmField val source: Channel<Any?>) {
    @Volatile
    @JvmField
    var head: Any? = CellSegment(0, null)

    @Volatile
    @JvmField
    var receiveCount: Long = 0

    private val delivered = AtomicLong()

    @OptIn(DelicateCoroutinesApi::class)
    fun isClosedForReceive(): Boolean = source.isClosedForReceive

    /** The cause the channel was closed with; null while open or when closed without one. */
    fun getCloseCause(): Throwable? = if (isClosedForReceive()) source.tryReceive().exceptionOrNull() else null

    fun getReceiveException(): Throwable = getCloseCause() ?: ClosedReceiveChannelException("Channel was closed")

    /** How many elements senders have handed through the cells so far. */
    fun getSendersCounter(): Long = delivered.get()

    /** Segment [id], made after [start] and made the receive segment; null if [start] is already past it. */
    fun findSegment(id: Long, start: CellSegment): CellSegment? {
        if (start.id > id) return null
        var segment = start
        while (segment.id < id) segment = CellSegment(segment.id + 1, segment)
        receiveSegment.compareAndSet(this, start, segment)
        return segment
    }

    /**
     * The element for cell [index], if the channel has one; FAILED once it is closed; with no
     * waiter SUSPEND_NO_WAITER; else the waiting iterator gets the next element (or the close)
     * through a receive kept in the cell until then, and the answer is SUSPEND.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateCell(segment: CellSegment, index: Int, r: Long, waiter: Any?): Any? {
        val now = source.tryReceive()
        if (now.isSuccess) {
            delivered.incrementAndGet()
            return now.getOrThrow()
        }
        if (now.isClosed) return ChannelSymbols.FAILED
        if (waiter == null) return ChannelSymbols.SUSPEND_NO_WAITER
        val iterator = waiter as BufferedChannelIterator
        val context = iterator.continuation!!.context
        val wait = Job(context[Job])
        segment.waits[index] = wait
        val receive: suspend () -> Unit = { resumeHasNext(iterator, source.receiveCatching()) }
        val done = Continuation<Unit>(context + wait) {
            segment.waits[index] = null
            wait.complete()
        }
        if (receive.startCoroutineUninterceptedOrReturn(done) !== kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
            segment.waits[index] = null
            wait.complete()
        }
        return ChannelSymbols.SUSPEND
    }

    private fun resumeHasNext(iterator: BufferedChannelIterator, result: ChannelResult<Any?>) {
        val waiting = iterator.continuation ?: return
        iterator.continuation = null
        if (result.isSuccess) {
            delivered.incrementAndGet()
            iterator.state = result.getOrThrow()
            waiting.resume(true, null)
        } else {
            iterator.state = ChannelSymbols.CHANNEL_CLOSED
            val cause = result.exceptionOrNull()
            if (cause == null) waiting.resumeWith(false) else waiting.resumeWith(ResultChecks.failure(cause))
        }
    }

    companion object {
        @JvmField
        val receiveSegment: AtomicReferenceFieldUpdater<Closeable2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(Closeable2::class.java, Any::class.java, "head")

        @JvmField
        val receivers: AtomicLongFieldUpdater<Closeable2> = AtomicLongFieldUpdater.newUpdater(Closeable2::class.java, "receiveCount")
    }
}
