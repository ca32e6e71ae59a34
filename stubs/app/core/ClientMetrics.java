package app.core;

import java.util.List;
import java.util.Map;

// Stand-in for datatransport's ClientMetrics (renamed): dropped-event counts per log source.
public final class ClientMetrics {
    public static int initMarker;

    public final List<Map.Entry<String, List<Map.Entry<DropReason, Long>>>> droppedBySource;
    public final String label;

    public ClientMetrics(List<Map.Entry<String, List<Map.Entry<DropReason, Long>>>> droppedBySource, String label) {
        this.droppedBySource = droppedBySource;
        this.label = label;
    }
}
