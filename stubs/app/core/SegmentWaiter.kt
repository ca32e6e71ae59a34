// Stand-in for kotlinx's Waiter as BufferedChannelIterator implements it: told which cell it waits
// in, for its cancellation.
package app.core

interface SegmentWaiter {
    fun onCancellation(segment: SegmentNode, index: Int)
}
