package app.core;

// Stand-in for okio's AsyncTimeout (okio is not otherwise used here): a timeout whose expiry calls
// timedOut().
public abstract class TimeoutBase {
    public void timedOut() {
    }
}
