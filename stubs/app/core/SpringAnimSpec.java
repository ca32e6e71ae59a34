package app.core;

/**
 * Stands in for Compose animation's FloatSpringSpec: a spring's damping ratio, stiffness and
 * visibility threshold, kept; no animation runs on the stand-in.
 */
public final class SpringAnimSpec implements FloatAnimSpec {
    public final float dampingRatio;
    public final float stiffness;
    public final float visibilityThreshold;

    public SpringAnimSpec(float dampingRatio, float stiffness, float visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }
}
