// Stand-in for BufferedChannel.kt's symbols and segment size (kotlinx keeps the symbols private),
// under the names BufferedChannelIterator uses: what a cell update answers (SUSPEND, FAILED,
// SUSPEND_NO_WAITER), the iterator's "no result yet" and "closed" states, and kotlinx's 32 cells
// a segment.
package app.core

object ChannelSymbols {
    class Symbol(val name: String) : Marker {
        override fun toString(): String = name
    }

    @JvmField val NO_RECEIVE_RESULT = Symbol("NO_RECEIVE_RESULT")
    @JvmField val CHANNEL_CLOSED = Symbol("CHANNEL_CLOSED")
    @JvmField val SUSPEND = Symbol("SUSPEND")
    @JvmField val SUSPEND_NO_WAITER = Symbol("SUSPEND_NO_WAITER")
    @JvmField val FAILED = Symbol("FAILED")
    const val SEGMENT_SIZE = 32
}
