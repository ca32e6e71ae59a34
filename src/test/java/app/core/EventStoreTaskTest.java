/*
 * Checks the purge of stored events past their maximum age, and the drop counts that purge leaves
 * for metrics. The store gets a clock fixed at 100,000 ms and a maximum age of 60,000 ms, so the
 * cutoff is 40,000 ms. EventStoreTask with 1 purges and returns the number of rows deleted. With 0
 * it returns ClientMetrics, whose per-transport drops must match the purge.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTaskTest {
    /**
     * Rows are written straight into the events table with only a transport name and a timestamp.
     */
    private static void insertEvent(SQLiteDatabase db, String transport, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("transport_name", transport);
        values.put("timestamp_ms", timestamp);
        db.insert("events", null, values);
    }

    @Test
    public void purgeDeletesEventsOlderThanMaxAgeAndCountsThemPerTransport() {
        EventStore store = new EventStore(RuntimeEnvironment.getApplication(), null,
                () -> 100_000L, new EventStore.Config(60_000L));
        SQLiteDatabase db = store.getDatabase();
        insertEvent(db, "cct", 10_000L);
        // 39,999 ms is one below the cutoff and is purged, while 40,000 ms below is kept, so only
        // rows strictly older than the cutoff go.
        insertEvent(db, "cct", 39_999L);
        insertEvent(db, "fll", 20_000L);
        insertEvent(db, "cct", 40_000L);
        insertEvent(db, "fll", 99_000L);

        // The three rows before 40,000 ms go: two for cct and one for fll.
        assertEquals(3, new EventStoreTask(store, 1).execute());

        // The metrics report MESSAGE_TOO_OLD drops per transport: 2 for cct and 1 for fll.
        ClientMetrics metrics = (ClientMetrics) new EventStoreTask(store, 0).execute();
        assertEquals(2, metrics.droppedBySource.size());
        for (Map.Entry<String, List<Map.Entry<DropReason, Long>>> source : metrics.droppedBySource) {
            Map.Entry<DropReason, Long> drop = source.getValue().get(0);
            assertEquals(DropReason.MESSAGE_TOO_OLD, drop.getKey());
            assertEquals(source.getKey().equals("cct") ? 2L : 1L, (long) drop.getValue());
        }
        // The rows at 40,000 and 99,000 ms remain.
        assertEquals(2, db.rawQuery("SELECT * FROM events", null).getCount());
    }
}
