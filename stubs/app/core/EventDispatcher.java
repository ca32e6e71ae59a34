package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the media player library's event dispatcher of a source: its listener entries.
 */
public final class EventDispatcher {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
