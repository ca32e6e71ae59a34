package app.core;

/**
 * Stands in for the media player library's child source info of a media source list: the source,
 * its caller and the event relay registered on it.
 */
public final class PendingListener {
    public final MediaSource source;
    public final SourceCaller callback;
    public final MediaSourceEventRelay relay;

    public PendingListener(MediaSource source, SourceCaller callback, MediaSourceEventRelay relay) {
        this.source = source;
        this.callback = callback;
        this.relay = relay;
    }
}
