package app.core;

import android.database.Cursor;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Stand-in for datatransport's cursor functions (merged class: kind picks the job). Kind 4 reads
// (log_source, reason, events_dropped_count) rows into per-source drop counts and builds the
// ClientMetrics.
public final class CursorMapper {
    public final EventStore store;
    public final Map<String, List<Map.Entry<DropReason, Long>>> droppedBySource;
    public final MetricsBuilder builder;
    public final int kind;

    public CursorMapper(EventStore store, Map droppedBySource, MetricsBuilder builder, int kind) {
        this.store = store;
        this.droppedBySource = droppedBySource;
        this.builder = builder;
        this.kind = kind;
    }

    public Object apply(Cursor cursor) {
        // Only kind 4 is handled in this stub; any other kind throws IllegalStateException instead
        // of running one of datatransport's other cursor functions.
        if (kind != 4) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            DropReason reason = DropReason.forNumber(cursor.getInt(1));
            long count = cursor.getLong(2);
            droppedBySource.computeIfAbsent(logSource, key -> new ArrayList<>())
                    .add(new AbstractMap.SimpleImmutableEntry<>(reason, count));
        }
        for (Map.Entry<String, List<Map.Entry<DropReason, Long>>> entry : droppedBySource.entrySet()) {
            builder.entries.add(new AbstractMap.SimpleImmutableEntry<>(entry.getKey(), entry.getValue()));
        }
        return builder.build();
    }
}
