package app.core;

// Stand-in for Compose animation's SpringSpec<Float> under the name SpringConfig: damping ratio,
// stiffness and visibility threshold kept; the stand-in does not animate, so a spring reaches its
// target at once.
public final class SpringConfig {
    public final float dampingRatio;
    public final float stiffness;
    public final Object visibilityThreshold;

    public SpringConfig(float dampingRatio, float stiffness, Object visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }
}
