package app.core;

// Stand-in for Compose animation's DecayAnimationSpec made from the spline-based float decay of a
// density (rememberSplineBasedDecay), under the name DensityState; the code keeps it for flings,
// which the stand-in's lists do not run.
public final class DensityState {
    public final TokenStore2 floatDecaySpec;

    public DensityState(TokenStore2 floatDecaySpec) {
        this.floatDecaySpec = floatDecaySpec;
    }
}
