package app.core;

/**
 * One sample out of the position filter: the filtered position (0 to 100) and its time in ms.
 */
public final class PositionSample {
    public final int position;
    public final long timeMs;

    public PositionSample(int position, long timeMs) {
        this.position = position;
        this.timeMs = timeMs;
    }
}
