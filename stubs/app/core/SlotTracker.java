package app.core;

/**
 * Stands in for the frame-metrics slot tracker the latency histogram client keeps: it belongs to
 * one client.
 */
public final class SlotTracker {
    public final MessengerIpcClient owner;

    public SlotTracker(MessengerIpcClient owner) {
        this.owner = owner;
    }
}
