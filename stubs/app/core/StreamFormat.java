package app.core;

/**
 * Stands in for the media player library's track format, built from a format builder.
 */
public final class StreamFormat {
    public final String mimeType;
    public final int bitrate;
    public final int peakBitrate;
    public final int maxInputSize;
    public final int channelCount;
    public final int sampleRate;
    public final int encoding;

    public StreamFormat(MediaFormatBuilder builder) {
        this.mimeType = builder.mimeType;
        this.bitrate = builder.bitrate;
        this.peakBitrate = builder.peakBitrate;
        this.maxInputSize = builder.maxInputSize;
        this.channelCount = builder.channelCount;
        this.sampleRate = builder.sampleRate;
        this.encoding = builder.encoding;
    }
}
