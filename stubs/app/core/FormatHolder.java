package app.core;

/**
 * Stands in for the media player library's FormatHolder: a sample stream puts the format it reads
 * here.
 */
public final class FormatHolder {
    public Object format;
}
