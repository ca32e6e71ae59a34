package app.core;

import java.util.ArrayList;
import java.util.List;

// Stand-in for datatransport's ClientMetrics.Builder (renamed).
public final class MetricsBuilder {
    public Object eventInfo;
    public List entries = new ArrayList();
    public Object metrics;
    public String label = "";

    /**
     * Unlike datatransport, build drops eventInfo, metrics.
     */
    public ClientMetrics build() {
        return new ClientMetrics(entries, label);
    }
}
