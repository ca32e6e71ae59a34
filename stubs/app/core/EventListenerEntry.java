package app.core;

import android.os.Handler;

/**
 * Stands in for the media player library's listener entry of a source's event dispatcher: the
 * listener and the handler its events are posted on.
 */
public final class EventListenerEntry {
    public Handler handler;
    public ActionHandler listener;
}
