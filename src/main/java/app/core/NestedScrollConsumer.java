/*
 * Receives scroll amounts for a source; the fling velocity factor is zero unless an implementation
 * overrides it.
 */
package app.core;

public interface NestedScrollConsumer {
    default float getFlingVelocityFactor() {
        return 0.0F;
    }

    void consumeScroll(int source, MeasureContext consumed, int[] available, int[] result);
}
