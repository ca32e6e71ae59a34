package app.core;

/**
 * Stands in for Play services' call options of a credential request (timeouts and a flag), kept.
 */
public final class CallOptions {
    public final int first;
    public final int second;
    public final int flags;
    public final boolean enabled;

    public CallOptions(int first, int second, int flags, boolean enabled) {
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.enabled = enabled;
    }
}
