package app.core;

/**
 * Stands in for the media player library's parser exception for malformed containers.
 */
public final class AudioFormatException extends Exception {
    public AudioFormatException(String message, Throwable cause) {
        super(message, cause);
    }

    public static AudioFormatException create(Throwable cause, String message) {
        return new AudioFormatException(message, cause);
    }
}
