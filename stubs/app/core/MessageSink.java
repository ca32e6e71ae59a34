package app.core;

/**
 * Stands in for the sink messages are posted to (DeferredNotify posts its message; the rooms'
 * PresenceCollector hands one on).
 */
public interface MessageSink {
    void post(String message);
}
