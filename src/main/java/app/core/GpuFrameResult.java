package app.core;

/**
 * What the GPU pipeline reads back for one frame: 10 rows of 40 block statistics (4 per block),
 * 10 rows of 10 block motion values, and the GPU time in ms.
 */
public final class GpuFrameResult {
    public final float[][] blockStats;
    public final float[][] blockMotion;
    public final double durationMs;

    public GpuFrameResult(float[][] blockStats, float[][] blockMotion, double durationMs) {
        this.blockStats = blockStats;
        this.blockMotion = blockMotion;
        this.durationMs = durationMs;
    }
}
