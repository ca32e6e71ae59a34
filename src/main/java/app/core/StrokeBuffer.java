package app.core;

/**
 * State of the adaptive low-pass filter the stroke events go through: the last filtered position
 * and velocity, and the time of the last sample in seconds.
 */
public final class StrokeBuffer {
    public SampleRing positions;
    public SampleRing velocities;
    public double lastTime;
    public boolean initialized;

    /** Forgets the filter state, so the next sample seeds it again. */
    public final void clear() {
        this.initialized = false;
        this.lastTime = -1.0;
        this.positions.value = null;
        this.velocities.value = null;
    }
}
