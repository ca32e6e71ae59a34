package app.core;

/**
 * Stands in for a clock (Clock.currentTimeMillis) TaskDispatcher's time role reads.
 */
public interface TickSource {
    long currentTime();
}
