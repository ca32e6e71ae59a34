package app.core;

/**
 * Stands in for the media player library's masking media period: a period of a source held under
 * its id.
 */
public final class PeriodWrapper implements MediaPeriod {
    public final MediaPeriodKey id;

    public PeriodWrapper(MediaPeriodKey id) {
        this.id = id;
    }
}
