package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the media player library's concatenated timeline: the holders' timelines one
 * after another, in play order (the shuffle order is kept with it).
 */
public final class ConcatenatedTimeline extends Timeline {
    /** The first child index marker the library reads before mapping uids. */
    public static final int initMarker = 0;

    public final List holders;
    public final ShuffleOrder shuffleOrder;

    public ConcatenatedTimeline(List holders, ShuffleOrder shuffleOrder) {
        super(countPeriods(holders));
        this.holders = new ArrayList(holders);
        this.shuffleOrder = shuffleOrder;
    }

    private static int countPeriods(List holders) {
        int count = 0;
        for (Object holder : holders) {
            count += ((MediaSourceHolder) holder).source.timelineSource.timeline.getPeriodCount();
        }
        return count;
    }
}
