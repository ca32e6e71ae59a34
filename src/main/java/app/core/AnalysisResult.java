package app.core;

import java.util.Set;

/**
 * One frame's analysis, as FunScript publishes it: the level (0 to 100, 50 when neutral), the
 * score, the face count, the status mask, the latency in ms and the metrics.
 */
public final class AnalysisResult {
    public final int level;
    public final float score;
    public final int faceCount;
    public final Set status;
    public final double latencyMs;
    public final float peak;
    public final float trend;
    public final float smoothedLevel;
    public final float confidence;
    public final float brightness;
    public final boolean stable;

    public AnalysisResult(int level, float score, int faceCount, Set status, double latencyMs, float peak, float trend, float smoothedLevel, float confidence, float brightness, boolean stable) {
        this.level = level;
        this.score = score;
        this.faceCount = faceCount;
        this.status = status;
        this.latencyMs = latencyMs;
        this.peak = peak;
        this.trend = trend;
        this.smoothedLevel = smoothedLevel;
        this.confidence = confidence;
        this.brightness = brightness;
        this.stable = stable;
    }
}
