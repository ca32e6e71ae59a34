package app.core;

/**
 * Stands in for the media player library's track output: it gets the track's format, reads sample
 * data from an input (-1 at the end of the input) and commits samples by time, flags, size and the
 * bytes after them.
 */
public interface SampleSink {
    void configure(StreamFormat format);

    int read(InputSource input, int length, boolean allowEndOfInput);

    void commit(long timeUs, int flags, int size, int offset, Object cryptoData);
}
