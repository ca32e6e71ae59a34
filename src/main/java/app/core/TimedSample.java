/*
 * Abstract, immutable record of one timed media sample's identity, position, format and size, all
 * set once in the constructor. Its only behaviour is comparing its timestampUs with a Long.
 */
package app.core;

public abstract class TimedSample implements Comparable {
    public final String label;
    public final HeaderedResource source;
    public final long startTimeUs;
    public final int index;
    public final long timestampUs;
    public final DrmSchemes format;
    public final String mimeType;
    public final String codec;
    public final long sizeBytes;
    public final long durationUs;
    public final boolean keyFrame;

    public TimedSample(String label, HeaderedResource source, long startTimeUs, int index, long timestampUs, DrmSchemes format, String mimeType, String codec, long sizeBytes, long durationUs, boolean keyFrame) {
        this.label = label;
        this.source = source;
        this.startTimeUs = startTimeUs;
        this.index = index;
        this.timestampUs = timestampUs;
        this.format = format;
        this.mimeType = mimeType;
        this.codec = codec;
        this.sizeBytes = sizeBytes;
        this.durationUs = durationUs;
        this.keyFrame = keyFrame;
    }

    /**
     * o must be a Long timestamp, not another TimedSample, or the cast throws ClassCastException.
     * For example, timestampUs 5000 returns 1 against 4000L and 0 against 5000L; a null o throws
     * NullPointerException on unboxing.
     */
    @Override
    public final int compareTo(Object o) {
        Long l = (Long) o;
        if (timestampUs > l) {
            return 1;
        } else if (timestampUs < l) {
            return -1;
        } else {
            return 0;
        }
    }
}
