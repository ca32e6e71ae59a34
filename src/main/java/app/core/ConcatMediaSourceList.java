/*
 * Keeps an ordered list of media source holders, where each holder's offset is the index of its
 * first period in the concatenated timeline, along with the bookkeeping to prepare, enable and
 * release their sources. Inserting or removing holders shifts the offsets of later holders by the
 * period count involved, and getTimeline recomputes every offset from scratch before building a
 * ConcatenatedTimeline. While started, each added holder is prepared with a PendingListener that
 * stores its source, caller and event relay. releasePeriod and removeMediaSourceRange then call
 * maybeReleaseSource, which releases a source only once its holder is marked removed and has no
 * periods left.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConcatMediaSourceList {
    public final Allocator allocator;
    public final Player player;
    /**
     * Maps each handed-out media period, by identity, to the holder that created it; releasePeriod
     * depends on this entry being present.
     */
    public final IdentityHashMap mediaPeriodOwners;
    public final HashMap holdersById;
    public final ArrayList holders;
    public final MediaSourceFactory mediaSourceFactory;
    public final MessagePool handlerFactory;
    /**
     * Maps each prepared holder to its PendingListener; maybeReleaseSource removes the entry when
     * it releases the source.
     */
    public final HashMap pendingListeners;
    /**
     * Holders queued for removeUnusedSources, which drops each one whose periods list is empty.
     */
    public final HashSet pendingRemovals;
    public ShuffleOrder shuffleOrder;
    public TransferListener transferListener;
    public boolean started;

    public ConcatMediaSourceList(Player player, MediaSourceFactory mediaSourceFactory, MessagePool handlerFactory, Allocator allocator) {
        this.allocator = allocator;
        this.player = player;
        this.shuffleOrder = new ShuffleOrder();
        this.mediaPeriodOwners = new IdentityHashMap();
        this.holdersById = new HashMap();
        this.holders = new ArrayList();
        this.mediaSourceFactory = mediaSourceFactory;
        this.handlerFactory = handlerFactory;
        this.pendingListeners = new HashMap();
        this.pendingRemovals = new HashSet();
    }

    /**
     * Inserts newHolders starting at index, clearing each holder's removed flag and period list
     * and computing its offset from the holder just before it. The given shuffle order replaces
     * the current one only when the list is non-empty; an empty list changes nothing but still
     * returns a freshly computed timeline.
     */
    public final Timeline addMediaSources(int index, ArrayList newHolders, ShuffleOrder newShuffleOrder) {
        if (!newHolders.isEmpty()) {
            this.shuffleOrder = newShuffleOrder;
            for (int position = index; position < newHolders.size() + index; position++) {
                MediaSourceHolder holder = (MediaSourceHolder) newHolders.get(position - index);
                ArrayList holderList = this.holders;
                if (position > 0) {
                    MediaSourceHolder previous = (MediaSourceHolder) holderList.get(position - 1);
                    TimelineSource previousSource = previous.source.timelineSource;
                    // The offset is the previous holder's offset plus its period count, e.g. a
                    // previous holder at offset 3 with 2 periods puts this holder at 5.
                    holder.offset = previousSource.timeline.getPeriodCount() + previous.offset;
                    holder.removed = false;
                    holder.periods.clear();
                } else {
                    holder.offset = 0;
                    holder.removed = false;
                    holder.periods.clear();
                }
                int periodCount = holder.source.timelineSource.timeline.getPeriodCount();
                // Holders at and after the insertion point move right by this holder's period
                // count, e.g. 4 periods turn offset 5 into 9.
                for (int following = position; following < holderList.size(); following++) {
                    ((MediaSourceHolder) holderList.get(following)).offset += periodCount;
                }
                holderList.add(position, holder);
                this.holdersById.put(holder.uid, holder);
                if (this.started) {
                    prepareSource(holder);
                    // With no periods handed out, the new holder is queued in pendingRemovals;
                    // otherwise its source is enabled right away through the stored callback.
                    if (this.mediaPeriodOwners.isEmpty()) {
                        this.pendingRemovals.add(holder);
                    } else {
                        PendingListener pending = (PendingListener) this.pendingListeners.get(holder);
                        if (pending != null) {
                            pending.source.enable(pending.callback);
                        }
                    }
                }
            }
        }
        return getTimeline();
    }

    /**
     * Offsets become running sums of period counts, so counts 2, 3 and 1 give offsets 0, 2 and 5
     * whatever they were before.
     */
    public final Timeline getTimeline() {
        ArrayList holderList = this.holders;
        if (holderList.isEmpty()) {
            return Timeline.EMPTY;
        }
        int offset = 0;
        for (int position = 0; position < holderList.size(); position++) {
            MediaSourceHolder holder = (MediaSourceHolder) holderList.get(position);
            holder.offset = offset;
            offset += holder.source.timelineSource.timeline.getPeriodCount();
        }
        return new ConcatenatedTimeline(holderList, this.shuffleOrder);
    }

    /**
     * For each queued holder with no periods left, enables its source through the stored callback
     * and drops it from the queue; holders that still have periods stay queued. Removing through
     * the iterator keeps the loop valid while the set shrinks.
     */
    public final void removeUnusedSources() {
        Iterator iterator = this.pendingRemovals.iterator();
        while (iterator.hasNext()) {
            MediaSourceHolder holder = (MediaSourceHolder) iterator.next();
            if (holder.periods.isEmpty()) {
                PendingListener pending = (PendingListener) this.pendingListeners.get(holder);
                if (pending != null) {
                    pending.source.enable(pending.callback);
                }
                iterator.remove();
            }
        }
    }

    public final void maybeReleaseSource(MediaSourceHolder holder) {
        // Both conditions are required: a removed holder that still serves periods keeps its
        // source until its last period comes back through releasePeriod.
        if (holder.removed && holder.periods.isEmpty()) {
            PendingListener pending = (PendingListener) this.pendingListeners.remove(holder);
            // Throws NullPointerException if the holder was never prepared, since then no
            // PendingListener is stored for it.
            pending.getClass();
            MediaSourceEventRelay relay = pending.relay;
            MediaSource source = pending.source;
            source.releaseSource(pending.callback);
            source.removeEventListener(relay);
            source.removeDrmEventListener(relay);
            this.pendingRemovals.remove(holder);
        }
    }

    /**
     * Stores a new PendingListener for the holder before preparing its source, so later release
     * and enable calls find the same caller and relay. The event listener entry is bound to a
     * Handler on the calling thread's Looper, or on the main Looper when that thread has none.
     */
    public final void prepareSource(MediaSourceHolder holder) {
        MediaSource source = holder.source;
        SourceCaller caller = new SourceCaller(this);
        MediaSourceEventRelay relay = new MediaSourceEventRelay(this, holder);
        PendingListener pending = new PendingListener(source, caller, relay);
        this.pendingListeners.put(holder, pending);
        int platformFlags = PlatformInfo.flags;
        Looper currentLooper = Looper.myLooper();
        Looper eventLooper = currentLooper;
        if (currentLooper == null) {
            eventLooper = Looper.getMainLooper();
        }
        Handler eventHandler = new Handler(eventLooper, null);
        source.getClass();
        EventDispatcher eventDispatcher = source.eventDispatcher;
        eventDispatcher.getClass();
        CopyOnWriteArrayList eventListeners = eventDispatcher.listeners;
        EventListenerEntry eventEntry = new EventListenerEntry();
        eventEntry.handler = eventHandler;
        eventEntry.listener = relay;
        eventListeners.add(eventEntry);
        Looper drmCurrentLooper = Looper.myLooper();
        Looper drmLooper = drmCurrentLooper;
        if (drmCurrentLooper == null) {
            drmLooper = Looper.getMainLooper();
        }
        new Handler(drmLooper, null);
        EventDispatcher drmEventDispatcher = source.drmEventDispatcher;
        drmEventDispatcher.getClass();
        CopyOnWriteArrayList drmListeners = drmEventDispatcher.listeners;
        DrmListenerEntry drmEntry = new DrmListenerEntry();
        drmEntry.listener = relay;
        drmListeners.add(drmEntry);
        // Runs after the relay has been added to both dispatchers' listener lists.
        source.prepareSource(caller, this.transferListener, this.allocator);
    }

    public final void releasePeriod(MediaPeriod period) {
        IdentityHashMap owners = this.mediaPeriodOwners;
        MediaSourceHolder holder = (MediaSourceHolder) owners.remove(period);
        // Throws NullPointerException when the period is not in mediaPeriodOwners, before any
        // source call is made.
        holder.getClass();
        holder.source.releasePeriod(period);
        holder.periods.remove(((PeriodWrapper) period).id);
        // Idle queued holders are processed here only while other periods are still handed out.
        if (!owners.isEmpty()) {
            removeUnusedSources();
        }
        maybeReleaseSource(holder);
    }

    public final void removeMediaSourceRange(int fromIndex, int toIndex) {
        // Walks from toIndex - 1 down to fromIndex, so toIndex is exclusive and each removal
        // leaves the indices still to visit unchanged.
        for (int position = toIndex - 1; position >= fromIndex; position--) {
            ArrayList holderList = this.holders;
            MediaSourceHolder holder = (MediaSourceHolder) holderList.remove(position);
            this.holdersById.remove(holder.uid);
            int periodCount = holder.source.timelineSource.timeline.getPeriodCount();
            int offsetDelta = -periodCount;
            // Holders after the removed one move left by its period count, e.g. removing 3 periods
            // turns offset 8 into 5.
            for (int following = position; following < holderList.size(); following++) {
                ((MediaSourceHolder) holderList.get(following)).offset += offsetDelta;
            }
            holder.removed = true;
            // When not started, removed holders are only marked, and their sources are not touched
            // here.
            if (this.started) {
                maybeReleaseSource(holder);
            }
        }
    }
}
