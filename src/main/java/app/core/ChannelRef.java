package app.core;

import io.ably.lib.realtime.Channel;

/** A joined room's realtime channel, whose presence SuspendTask 1 reads again. */
public final class ChannelRef {
    public final Channel channel;

    public ChannelRef(Channel channel) {
        this.channel = channel;
    }
}
