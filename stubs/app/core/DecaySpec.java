package app.core;

// Stand-in for Compose animation's DecayAnimationSpec<Float> (exponentialDecay): where a fling
// starting at value with velocity comes to rest. Friction as in FloatExponentialDecaySpec:
// the multiplier times -4.2.
public final class DecaySpec {
    public final float frictionMultiplier;

    public DecaySpec(float frictionMultiplier) {
        this.frictionMultiplier = frictionMultiplier;
    }

    public float targetValue(float value, float velocity) {
        float friction = frictionMultiplier * -4.2f;
        return value - velocity / friction;
    }
}
