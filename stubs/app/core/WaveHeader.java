package app.core;

/**
 * Stands in for the media player library's WAV format header: channels, sample rate, bits per
 * sample and block size (bytes per frame).
 */
public final class WaveHeader {
    public final int channels;
    public final int sampleRate;
    public final int bitsPerSample;
    public final int blockSize;

    public WaveHeader(int channels, int sampleRate, int bitsPerSample, int blockSize) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        this.blockSize = blockSize;
    }
}
