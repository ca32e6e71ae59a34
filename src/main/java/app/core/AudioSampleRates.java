/*
 * Holds a fixed table of four sample rates alongside a mutable index and two boolean flags, built
 * for an owner.
 */
package app.core;

/**
 * AudioSampleRates
 * 音频采样率表
 */
public final class AudioSampleRates extends ProcessorBase {
    public static final int[] SAMPLE_RATES = new int[]{5512, 11025, 22050, 44100};

    public int sampleRateIndex;

    public boolean active;

    public boolean enabled;

    public AudioSampleRates(Object owner) {
        super(owner);
    }
}
