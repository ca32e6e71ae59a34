package app.core;

/**
 * Stands in for the media player library's WAV seek map: the header, frames per block, and where
 * the data starts and ends.
 */
public final class SegmentEvent {
    public final WaveHeader header;
    public final int framesPerBlock;
    public final long dataStart;
    public final long dataEnd;

    public SegmentEvent(WaveHeader header, int framesPerBlock, long dataStart, long dataEnd) {
        this.header = header;
        this.framesPerBlock = framesPerBlock;
        this.dataStart = dataStart;
        this.dataEnd = dataEnd;
    }
}
