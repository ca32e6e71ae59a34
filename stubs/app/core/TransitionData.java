package app.core;

// Stand-in for Compose animation's Transition.TransitionAnimationState<Float> under the name
// TransitionData: a transition's animated float. The stand-in runs no animation frames, so the
// value is the target value at once.
public final class TransitionData {
    private float value;

    TransitionData(float value) {
        this.value = value;
    }

    public Float getValue() {
        return value;
    }

    void setTarget(float target) {
        value = target;
    }
}
