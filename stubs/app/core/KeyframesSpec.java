package app.core;

import java.util.Map;
import java.util.TreeMap;

// Stand-in for Compose animation's KeyframesSpec (and its config builder) under the name
// KeyframesSpec: values at given times (ms); valueAt gives the value at a time, eased between the
// keyframes around it. The stand-in runs no animations, but the table answers as one would.
public final class KeyframesSpec {
    private final TreeMap<Integer, Keyframe> frames = new TreeMap<>();

    public void put(int timeMillis, Keyframe keyframe) {
        frames.put(timeMillis, keyframe);
    }

    /** The value at timeMillis (a float keyframe table), held at the ends. */
    public float valueAt(int timeMillis) {
        Map.Entry<Integer, Keyframe> before = frames.floorEntry(timeMillis);
        Map.Entry<Integer, Keyframe> after = frames.ceilingEntry(timeMillis);
        if (before == null) {
            return ((Number) after.getValue().value).floatValue();
        }
        if (after == null || after.getKey().equals(before.getKey())) {
            return ((Number) before.getValue().value).floatValue();
        }
        float from = ((Number) before.getValue().value).floatValue();
        float to = ((Number) after.getValue().value).floatValue();
        float fraction = (timeMillis - before.getKey()) / (float) (after.getKey() - before.getKey());
        float eased = before.getValue().easing.transform(fraction);
        return from + (to - from) * eased;
    }
}
