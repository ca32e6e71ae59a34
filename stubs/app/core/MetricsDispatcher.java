package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for ExoPlayer's DefaultAnalyticsCollector: the listeners analytics events go to.
public final class MetricsDispatcher {
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
}
