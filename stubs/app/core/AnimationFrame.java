package app.core;

// Stand-in for Compose animation's AnimationScope: the value of one frame of an animation, and
// cancelAnimation() to end it after this frame. See UiExtensions.
public final class AnimationFrame {
    public final float value;
    public final float velocity;
    boolean cancelled;

    public AnimationFrame(float value, float velocity) {
        this.value = value;
        this.velocity = velocity;
    }

    public float getValue() {
        return value;
    }

    public void cancelAnimation() {
        cancelled = true;
    }
}
