// Stand-in for kotlinx's ChannelSegment as BufferedChannelIterator uses it (the real one belongs
// to the real channel's private cells): segment number id of Closeable2's receive cells, linked to
// the one before it until cleanPrevious; a cell holds the receive that waits for its element,
// cancelled when the waiter in the cell is.
package app.core

import kotlinx.coroutines.Job

class CellSegment(@JvmField val id: Long, @Volatile var previous: CellSegment?) : SegmentNode() {
    val waits = arrayOfNulls<Job>(ChannelSymbols.SEGMENT_SIZE)

    fun cleanPrevious() {
        previous = null
    }

    override fun onCancellation(index: Int) {
        waits[index]?.cancel()
        waits[index] = null
    }
}
