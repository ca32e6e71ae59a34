package app.core;

// Stand-in for Ably's ConnectionManager.StateIndication (renamed internal): a requested connection
// state and the reason for it.
public class StateIndication {
    public final io.ably.lib.realtime.ConnectionState state;
    public final Object reason;

    public StateIndication(io.ably.lib.realtime.ConnectionState state, Object reason) {
        this.state = state;
        this.reason = reason;
    }
}
