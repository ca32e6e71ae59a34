package app.core;

// Stand-in for kotlinx.coroutines' ConflatedBufferedChannel: a buffered channel that, when full,
// drops the oldest or the latest element by its overflow policy.
public final class ChannelScope extends VerticalScope {
    public final OptionsHolder onBufferOverflow;

    public ChannelScope(int capacity, OptionsHolder onBufferOverflow) {
        super(capacity);
        this.onBufferOverflow = onBufferOverflow;
    }
}
