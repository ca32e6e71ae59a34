/*
 * The capacity is fixed at 64 here, while kotlinx reads it from a system property and uses 64 only
 * by default.
 */
package app.core;

// Stand-in for Channel.CHANNEL_DEFAULT_CAPACITY (kotlinx.coroutines.channels.defaultBuffer).
public final class ChannelDefaults {
    public static final int DEFAULT_CAPACITY = 64;

    private ChannelDefaults() {
    }
}
