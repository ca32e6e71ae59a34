package app.core;

// Stand-in for the shared empty stack trace of kotlinx coroutines' internal exceptions.
public final class TraceDefaults {
    public static final StackTraceElement[] EMPTY_TRACE = new StackTraceElement[0];

    private TraceDefaults() {
    }
}
