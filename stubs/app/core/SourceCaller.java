package app.core;

/**
 * Stands in for the media player library's source caller of a media source list: a source tells
 * it that its timeline changed, and the list's timeline is rebuilt.
 */
public final class SourceCaller {
    public final ConcatMediaSourceList list;
    public Timeline lastTimeline;

    public SourceCaller(ConcatMediaSourceList list) {
        this.list = list;
    }

    public final void onSourceInfoRefreshed(MediaSource source, Timeline timeline) {
        source.timelineSource.timeline = timeline;
        this.lastTimeline = this.list.getTimeline();
    }
}
