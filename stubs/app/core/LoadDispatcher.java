package app.core;

/**
 * Stands in for the media player library's event dispatcher of one window and period.
 */
public final class LoadDispatcher {
    public final int windowIndex;
    public final MediaPeriodKey periodId;

    public LoadDispatcher(int windowIndex, MediaPeriodKey periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
