package app.core;

/**
 * Stands in for the media player library's WAV output writer: seek, end a segment, read samples.
 */
public interface SampleWriter {
    void seek(long position);

    void endSegment(int periodId, long position);

    boolean readSamples(InputSource input, long bytesToRead);
}
