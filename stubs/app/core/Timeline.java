package app.core;

/**
 * Stands in for the media player library's Timeline: the periods a media source exposes. EMPTY
 * has none.
 */
public class Timeline {
    public static final Timeline EMPTY = new Timeline(0);

    public final int periodCount;

    public Timeline(int periodCount) {
        this.periodCount = periodCount;
    }

    public int getPeriodCount() {
        return this.periodCount;
    }
}
