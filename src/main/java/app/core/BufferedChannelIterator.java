/*
 * Iterates a segmented buffered channel for a suspending receiver. hasNext2 claims the next
 * receive index, resolves its cell and caches the outcome in state, and next hands that cached
 * element back and resets state. state is NO_RECEIVE_RESULT before a receive, CHANNEL_CLOSED after
 * a close, and otherwise the received element, so hasNext2 must run before each next call. When no
 * element is ready, hasNext2 suspends on a cancellable continuation kept in continuation, and
 * onCancellation links that continuation to the cell it waits on.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class BufferedChannelIterator
implements SegmentWaiter {
    public final Closeable2 channel;
    public Object state;
    /**
     * Non-null only while hasNext2 waits with this iterator registered as a cell's waiter; cleared
     * once an element or a close is delivered.
     */
    public SuspendedContinuation continuation;

    public BufferedChannelIterator(Closeable2 channel) {
        this.channel = channel;
        this.state = ChannelSymbols.NO_RECEIVE_RESULT;
    }

    @Override
    public final void onCancellation(SegmentNode segment, int index) {
        SuspendedContinuation continuation = this.continuation;
        if (continuation != null) {
            continuation.invokeOnCancellation(segment, index);
        }
    }

    /**
     * Returns Boolean TRUE or FALSE when the answer is known at once, otherwise the suspended
     * marker from cont.getResult, and the continuation is later resumed with the answer. A cached
     * element in state returns TRUE without claiming another index, so repeated calls before next
     * do not skip elements.
     */
    public final Object hasNext2(Continuation completion) {
        try {
            Object state = this.state;
            Marker noResult = ChannelSymbols.NO_RECEIVE_RESULT;
            boolean hasElement = true;
            // Only a fresh or closed state starts a receive; the closed case goes through the loop
            // again, so it throws the close cause or returns FALSE.
            if (state == noResult || state == ChannelSymbols.CHANNEL_CLOSED) {
                AtomicReferenceFieldUpdater segmentUpdater = Closeable2.receiveSegment;
                Closeable2 channel = this.channel;
                CellSegment segment = (CellSegment) segmentUpdater.get(channel);
                while (true) {
                    // Checked on every pass, so a close seen between retries ends the loop: a
                    // recorded cause is thrown, otherwise hasNext2 reports FALSE.
                    if (channel.isClosedForReceive()) {
                        this.state = ChannelSymbols.CHANNEL_CLOSED;
                        Throwable closeCause = channel.getCloseCause();
                        if (closeCause != null) {
                            int recoveryMode = RecoveryConfig.recoveryMode;
                            throw closeCause;
                        }
                        hasElement = false;
                        break;
                    }
                    // Each pass claims a new index from the shared receivers counter and splits it
                    // into a segment id and a cell within that segment. If SEGMENT_SIZE were 32,
                    // index 70 would map to segment 2, cell 6.
                    long receiverIndex = Closeable2.receivers.getAndIncrement(channel);
                    long segmentSize = ChannelSymbols.SEGMENT_SIZE;
                    long segmentId = receiverIndex / segmentSize;
                    int cellIndex = (int) (receiverIndex % segmentSize);
                    CellSegment cellSegment;
                    if (segment.id != segmentId) {
                        cellSegment = channel.findSegment(segmentId, segment);
                        // A null result means no segment for this id was reached, so the loop
                        // claims a fresh index instead of using this one.
                        if (cellSegment == null) {
                            continue;
                        }
                    } else {
                        cellSegment = segment;
                    }
                    // The first attempt passes no waiter, so it can report an element, FAILED or
                    // SUSPEND_NO_WAITER without registering anything.
                    Object cellResult = channel.updateCell(cellSegment, cellIndex, receiverIndex, null);
                    Marker suspend = ChannelSymbols.SUSPEND;
                    if (cellResult != suspend) {
                        Marker failed = ChannelSymbols.FAILED;
                        // A FAILED cell is skipped: the next pass claims the next index, searching
                        // from this segment. cleanPrevious runs first only when the index is below
                        // the senders counter.
                        if (cellResult == failed) {
                            if (receiverIndex < channel.getSendersCounter()) {
                                cellSegment.cleanPrevious();
                            }
                            segment = cellSegment;
                            continue;
                        }
                        if (cellResult == ChannelSymbols.SUSPEND_NO_WAITER) {
                            // No element yet: suspend until a sender fills a cell or the channel closes.
                            Closeable2 waitingChannel = this.channel;
                            // Stored before updateCell registers this iterator as waiter, so
                            // onCancellation and the close path below can reach it.
                            SuspendedContinuation cont = CoroutineHelpers.obtainCancellableContinuation(CoroutineHelpers.intercepted(completion));
                            awaitCell:
                            {
                                try {
                                    this.continuation = cont;
                                    Object waitResult = waitingChannel.updateCell(cellSegment, cellIndex, receiverIndex, this);
                                    // SUSPEND means this iterator is now the cell's waiter;
                                    // cancellation is tied to that cell and the result is left for
                                    // cont.getResult.
                                    if (waitResult == suspend) {
                                        this.onCancellation(cellSegment, cellIndex);
                                    } else {
                                        if (waitResult == failed) {
                                            if (receiverIndex < waitingChannel.getSendersCounter()) {
                                                cellSegment.cleanPrevious();
                                            }
                                            // Retry with fresh cells while registered as the waiter.
                                            CellSegment retrySegment = (CellSegment) Closeable2.receiveSegment.get(waitingChannel);
                                            while (true) {
                                                // On close the stored continuation is resumed
                                                // directly with FALSE or the close cause, and
                                                // leaving the labelled block skips the later
                                                // resume(TRUE).
                                                if (waitingChannel.isClosedForReceive()) {
                                                    SuspendedContinuation waiting = this.continuation;
                                                    waiting.getClass();
                                                    this.continuation = null;
                                                    this.state = ChannelSymbols.CHANNEL_CLOSED;
                                                    Throwable cause = channel.getCloseCause();
                                                    if (cause == null) {
                                                        waiting.resumeWith(Boolean.FALSE);
                                                        break awaitCell;
                                                    }
                                                    waiting.resumeWith(ResultKt.createFailure(cause));
                                                    break awaitCell;
                                                }
                                                long retryIndex = Closeable2.receivers.getAndIncrement(waitingChannel);
                                                long retrySegmentSize = ChannelSymbols.SEGMENT_SIZE;
                                                long retrySegmentId = retryIndex / retrySegmentSize;
                                                int retryCellIndex = (int) (retryIndex % retrySegmentSize);
                                                if (retrySegment.id != retrySegmentId) {
                                                    CellSegment found = waitingChannel.findSegment(retrySegmentId, retrySegment);
                                                    if (found == null) {
                                                        continue;
                                                    }
                                                    retrySegment = found;
                                                }
                                                Object retryResult = waitingChannel.updateCell(retrySegment, retryCellIndex, retryIndex, this);
                                                if (retryResult == ChannelSymbols.SUSPEND) {
                                                    this.onCancellation(retrySegment, retryCellIndex);
                                                    break awaitCell;
                                                }
                                                if (retryResult == ChannelSymbols.FAILED) {
                                                    if (retryIndex < waitingChannel.getSendersCounter()) {
                                                        retrySegment.cleanPrevious();
                                                    }
                                                    continue;
                                                }
                                                // Passing this iterator as waiter rules out
                                                // SUSPEND_NO_WAITER, so that result is reported as
                                                // an error.
                                                if (retryResult == ChannelSymbols.SUSPEND_NO_WAITER) {
                                                    throw new IllegalStateException("unexpected");
                                                }
                                                // An element was received: state keeps it for next,
                                                // the waiter is cleared, and leaving the loop
                                                // reaches resume(TRUE).
                                                retrySegment.cleanPrevious();
                                                this.state = retryResult;
                                                this.continuation = null;
                                                break;
                                            }
                                        } else {
                                            cellSegment.cleanPrevious();
                                            this.state = waitResult;
                                            this.continuation = null;
                                        }
                                        cont.resume(Boolean.TRUE, null);
                                    }
                                } catch (Throwable failure) {
                                    // A failure while registering releases the claimed
                                    // continuation before the throwable is rethrown.
                                    cont.releaseClaimed();
                                    throw failure;
                                }
                            }
                            // Gives the suspended marker while still waiting, or the value already
                            // delivered through resume or resumeWith above.
                            return cont.getResult();
                        }
                        // Element received without waiting: cache it in state and fall through to
                        // return TRUE.
                        cellSegment.cleanPrevious();
                        this.state = cellResult;
                        break;
                    }
                    // Reached only if updateCell answers SUSPEND to a call made without a waiter.
                    Failures.error("unreachable");
                    return null;
                }
            }
            return hasElement;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the caught throwable unchanged; its return type only lets the
            // catch end in a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Consumes the value cached by hasNext2. state is reset to NO_RECEIVE_RESULT first, so a
     * second next without hasNext2 fails; after a close it throws the channel's receive exception
     * instead of returning the marker.
     */
    public final Object next() {
        try {
            Object state = this.state;
            Marker noResult = ChannelSymbols.NO_RECEIVE_RESULT;
            if (state != noResult) {
                this.state = noResult;
                if (state == ChannelSymbols.CHANNEL_CLOSED) {
                    Throwable exception = this.channel.getReceiveException();
                    int recoveryMode = RecoveryConfig.recoveryMode;
                    throw exception;
                }
                return state;
            }
            Failures.error("`hasNext()` has not been invoked");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
