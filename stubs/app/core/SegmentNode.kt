// Stand-in for kotlinx's Segment as BufferedChannelIterator names it: a run of cells, told when
// the waiter in one of them is cancelled.
package app.core

abstract class SegmentNode {
    abstract fun onCancellation(index: Int)
}
