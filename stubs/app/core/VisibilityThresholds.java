package app.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Collections;

// Stand-in for Compose animation's VisibilityThresholdsKt map: the smallest change an animation
// of each kind of value counts as visible (pixels for the integer kinds, dp for Dp), by kind.
public final class VisibilityThresholds {
    public static final Map<String, Float> thresholdMap;

    static {
        Map<String, Float> m = new LinkedHashMap<>();
        m.put("Int", 1f);
        m.put("IntOffset", 1f);
        m.put("IntSize", 1f);
        m.put("Dp", 0.1f);
        m.put("Offset", 0.5f);
        m.put("Size", 0.5f);
        m.put("Rect", 0.5f);
        thresholdMap = Collections.unmodifiableMap(m);
    }

    private VisibilityThresholds() {
    }
}
