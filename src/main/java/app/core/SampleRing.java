package app.core;

/**
 * Holds the last filtered value of one quantity of the stroke filter (a position or a velocity),
 * null until the first sample.
 */
public final class SampleRing {
    public final int capacity;
    public final boolean circular;
    public Object value;

    public SampleRing(int capacity, boolean circular) {
        this.capacity = capacity;
        this.circular = circular;
    }
}
