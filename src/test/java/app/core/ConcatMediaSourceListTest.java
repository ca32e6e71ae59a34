/*
 * Tests the holder list behind a concatenated media source. Each holder's offset is the sum of the
 * period counts of the holders before it, so inserting or removing holders shifts the offsets of
 * those after. Once the list is started, a removed holder is released only if it has no periods
 * left. The event relay maps a child's window index and period ids into the concatenated space.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConcatMediaSourceListTest {
    private static MediaSourceHolder holder(int periods) {
        return new MediaSourceHolder(new MediaSource(new Timeline(periods)));
    }

    private static ConcatMediaSourceList list() {
        return new ConcatMediaSourceList(new Player() { }, null, new MessagePool(new Handler(Looper.getMainLooper())), null);
    }

    @Test
    public void insertedSourcesShiftTheOffsetsOfThoseAfterThem() {
        ConcatMediaSourceList list = list();
        MediaSourceHolder three = holder(3);
        MediaSourceHolder two = holder(2);
        MediaSourceHolder four = holder(4);
        Timeline timeline = list.addMediaSources(0, new ArrayList(Arrays.asList(three, two)), new ShuffleOrder());
        assertEquals(5, timeline.getPeriodCount());
        // Offsets follow list order: three has 3 periods, so two starts at 3, and the total is 3 +
        // 2 = 5.
        assertEquals(3, two.offset);

        // four goes in at index 1, between three and two: its offset is 3, two moves to 3 + 4 = 7,
        // and the total is 9.
        timeline = list.addMediaSources(1, new ArrayList(Arrays.asList(four)), new ShuffleOrder());
        assertEquals(9, timeline.getPeriodCount());
        assertEquals(0, three.offset);
        assertEquals(3, four.offset);
        assertEquals(7, two.offset);

        // Removing indices 0 and 1 drops three and four, so two, now first, is back at offset 0.
        list.removeMediaSourceRange(0, 2);
        assertEquals(0, two.offset);
        assertTrue(three.removed);
        assertEquals(1, list.holders.size());
    }

    /** Once started, a removed source with no periods left is released and its relay detached. */
    @Test
    public void removedSourcesAreReleasedOnlyWithoutPeriods() {
        ConcatMediaSourceList list = list();
        // Set directly so that removal takes the started-list path, the only one that releases
        // sources.
        list.started = true;
        MediaSourceHolder first = holder(1);
        MediaSourceHolder second = holder(1);
        list.addMediaSources(0, new ArrayList(Arrays.asList(first, second)), new ShuffleOrder());
        assertEquals(1, first.source.eventDispatcher.listeners.size());

        // Giving second a live period keeps it from being released when it is removed.
        second.periods.add(new MediaPeriodKey("p", 1));
        list.removeMediaSourceRange(0, 2);
        assertTrue(first.source.released);
        assertTrue(first.source.eventDispatcher.listeners.isEmpty());
        assertFalse(second.source.released);
    }

    @Test
    public void relayMapsChildWindowsAndDropsForeignPeriods() {
        ConcatMediaSourceList list = list();
        MediaSourceHolder child = holder(2);
        // With indexOffset 5, child window 2 maps to window 7 of the concatenation.
        child.indexOffset = 5;
        MediaPeriodKey own = new MediaPeriodKey("period", 4);
        child.periods.add(own);
        MediaSourceEventRelay relay = new MediaSourceEventRelay(list, child);

        Pair mapped = relay.resolveMediaPeriod(2, own);
        assertEquals(7, mapped.first);
        // The mapped period id pairs the holder's uid with the child's own id, which keeps ids
        // from different children distinct.
        assertEquals(Pair.create(child.uid, "period"), ((MediaPeriodKey) mapped.second).uid);
        // A period the holder never created maps to null.
        assertNull(relay.resolveMediaPeriod(2, new MediaPeriodKey("other", 9)));
        // A null period still yields a pair, whose second is null.
        assertNull(relay.resolveMediaPeriod(0, null).second);
    }
}
