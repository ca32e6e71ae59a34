package app.core;

// Stand-in for Ably's realtime channel as the connection manager holds it (renamed internal).
public class ChannelEntry {
    public final String name;

    public ChannelEntry(String name) {
        this.name = name;
    }
}
