package app.core;

// Stand-in for Compose animation's InfiniteTransition.TransitionAnimationState: the animated value
// as a state. Nothing animates here, so it holds the initial value.
public final class TransitionValue {
    public final MutableValue current;
    public final Object label;

    public TransitionValue(float initialValue, String label) {
        this.current = (MutableValue) StateFactory.mutableState(initialValue, StatePolicies.STRUCTURAL);
        this.label = label;
    }
}
