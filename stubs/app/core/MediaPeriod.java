package app.core;

/**
 * Stands in for the media player library's media period: one playable period of a source.
 */
public interface MediaPeriod {
}
