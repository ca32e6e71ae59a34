package app.core;

// Stand-in for okio's Timeout: no deadline and no timeout unless set.
public class TimeoutSpec {
    public long timeoutNanos;
    public boolean hasDeadline;
    public long deadlineNanoTime;
}
