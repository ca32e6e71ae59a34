package app.core;

/**
 * Stands in for the media player library's format builder: the fields a raw audio track sets.
 */
public final class MediaFormatBuilder {
    public String mimeType;
    public int bitrate = -1;
    public int peakBitrate = -1;
    public int maxInputSize = -1;
    public int channelCount = -1;
    public int sampleRate = -1;
    public int encoding = -1;
}
