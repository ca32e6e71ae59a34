package app.core;

// Stand-in for kotlinx.coroutines' Channel.Factory, whose constants live in ChannelDefaults.
public final class ChannelCompanion {
    public static final ChannelCompanion INSTANCE = new ChannelCompanion();

    private ChannelCompanion() {
    }
}
