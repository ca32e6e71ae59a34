/*
 * Runs one of two database jobs on an EventStore, chosen by kind. A kind of 0 reads the
 * dropped-event tallies into a ClientMetrics; any other value purges events older than the store's
 * maximum age. Each job runs in its own transaction, which is committed only if its body finishes.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventStoreTask implements CriticalSection {

    public final int kind;
    public final EventStore store;

    public EventStoreTask(EventStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    public final Object execute() {
        int currentKind = this.kind;
        EventStore eventStore = this.store;
        ClientMetrics metrics;
        int deleted;
        SQLiteDatabase database;
        switch (currentKind) {
            case 0:
                eventStore.getClass();
                int initMarker = ClientMetrics.initMarker;
                MetricsBuilder builder = new MetricsBuilder();
                builder.eventInfo = null;
                builder.entries = new ArrayList();
                builder.metrics = null;
                builder.label = "";
                HashMap droppedBySource = new HashMap();
                database = eventStore.getDatabase();
                database.beginTransaction();

                try {
                    // The mapper is given droppedBySource and builder to fill as it walks the log
                    // source, reason and count rows; its result is the returned metrics.
                    CursorMapper mapper = new CursorMapper(eventStore, droppedBySource, builder, 4);
                    metrics = (ClientMetrics) EventStore.withCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), mapper);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            default:
                // Example: a clock reading of 10000 and a maxAgeMs of 3000 give a cutoff of 7000,
                // so only events stamped before 7000 are counted and removed.
                long cutoff = eventStore.clock.getTime() - eventStore.config.maxAgeMs;
                database = eventStore.getDatabase();
                database.beginTransaction();

                try {
                    String[] args = new String[]{String.valueOf(cutoff)};
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            // Old events are recorded as dropped, per transport, before they are
                            // deleted and within the same transaction. This way the tally and the
                            // deletion cover the same rows.
                            eventStore.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }

                    // The count of deleted rows becomes the task's boxed result.
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return deleted;
        }
    }
}
