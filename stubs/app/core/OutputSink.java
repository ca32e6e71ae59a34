package app.core;

/**
 * Stands in for the media player library's extractor output: it takes the seek map of a segment.
 */
public interface OutputSink {
    void write(SegmentEvent segment);
}
