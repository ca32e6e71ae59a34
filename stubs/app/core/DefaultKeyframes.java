package app.core;

// Stand-in for the empty keyframes spec Compose foundation starts its keyframe tables from, under
// the name DefaultKeyframes.
public final class DefaultKeyframes {
    public static final KeyframesSpec DEFAULT = new KeyframesSpec();

    private DefaultKeyframes() {
    }
}
