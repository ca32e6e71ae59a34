package app.core;

// Stand-in for Compose animation's KeyframesSpec.KeyframeEntity under the name Keyframe: the value
// at one frame and the easing toward the next.
public final class Keyframe {
    public final Object value;
    public final Easing easing;

    public Keyframe(Object value, Easing easing) {
        this.value = value;
        this.easing = easing;
    }
}
