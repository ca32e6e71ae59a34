/*
 * Static setup builds a step keyframe spec, value 1 at frames 0 and 499 and value 0 at 500 and
 * 999, and sets scale to 2.
 */
package app.core;

public abstract class KeyframeTable {
    public static final float scale;

    static {
        KeyframesSpec snapSpec = DefaultKeyframes.DEFAULT;
        KeyframesSpec builder = new KeyframesSpec();
        Float one = 1.0f;
        Easing easing;
        builder.put(0, new Keyframe(one, easing = Easings.DEFAULT_EASING));
        builder.put(499, new Keyframe(one, easing));
        Float zero = 0.0f;
        builder.put(500, new Keyframe(zero, easing));
        builder.put(999, new Keyframe(zero, easing));
        scale = 2.0f;
    }
}
