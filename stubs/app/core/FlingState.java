package app.core;

// Stand-in for Compose animation's AnimationState<Float> under the name FlingState: the value and
// velocity a fling animates, and whether it is running. velocity() answers the boxed Float, as the
// code reads it.
public final class FlingState {
    public float value;
    public float velocity;
    public boolean isRunning;

    public FlingState(float value, float velocity) {
        this.value = value;
        this.velocity = velocity;
    }

    public Object velocity() {
        return velocity;
    }

    /** copy(value, velocity): a new state, not running. */
    public FlingState copy(float value, float velocity) {
        return new FlingState(value, velocity);
    }
}
