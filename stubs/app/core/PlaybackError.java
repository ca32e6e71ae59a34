package app.core;

/**
 * Stands in for the media player library's playback exception.
 */
public final class PlaybackError extends Exception {
    public PlaybackError(String message, Throwable cause) {
        super(message, cause);
    }
}
