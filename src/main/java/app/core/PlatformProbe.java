/*
 * A status listener that forwards an event's value to a ResultSink and reports the event as
 * handled only when its type is 3, 4 or 5. All other events, and every error, return false so that
 * they stay unhandled.
 */
package app.core;

public final class PlatformProbe implements StatusListener {
    public final ResultSink source;

    public PlatformProbe(ResultSink source) {
        this.source = source;
    }

    @Override
    public final boolean onStatus(StatusEvent action) {
        // Each event delivers at most once. Unmatched types never reach the sink.
        int requestType = action.type;
        if (requestType == 3 || requestType == 4 || requestType == 5) {
            source.deliver(action.value);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onError(Exception e) {
        return false;
    }
}
