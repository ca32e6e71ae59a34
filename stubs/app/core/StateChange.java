package app.core;

// Stand-in for Ably's connection state change (renamed internal): from which state to which.
public class StateChange {
    public final io.ably.lib.realtime.ConnectionState previous;
    public final io.ably.lib.realtime.ConnectionState current;

    public StateChange(io.ably.lib.realtime.ConnectionState previous, io.ably.lib.realtime.ConnectionState current) {
        this.previous = previous;
        this.current = current;
    }
}
