package app.core;

/**
 * The summary of one processed frame that FunScript emits on its result stream.
 */
public final class FrameSummary {
    public final int level;
    public final float score;
    public final int faceCount;
    public final boolean stable;

    public FrameSummary(int level, float score, int faceCount, boolean stable) {
        this.level = level;
        this.score = score;
        this.faceCount = faceCount;
        this.stable = stable;
    }
}
