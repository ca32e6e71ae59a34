package app.core;

/**
 * Stands in for the media player library's media source factory.
 */
public interface MediaSourceFactory {
}
