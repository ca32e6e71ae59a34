package app.core;

/**
 * Stands in for the media player library's timeline holder of a source: its current timeline.
 */
public final class TimelineSource {
    public Timeline timeline;

    public TimelineSource(Timeline timeline) {
        this.timeline = timeline;
    }
}
