package app.core;

// Stand-in for Compose foundation's BoxKt measure policy (maybeCachedBoxMeasurePolicy).
public final class BoxLayouts {
    /**
     * Drops propagateMinConstraints, which Compose's box measure policy honours.
     */
    public static AxisPolicy boxPolicy(Object alignment, boolean propagateMinConstraints) {
        return AxisPolicy.box(alignment);
    }

    public static AxisPolicy boxMeasurePolicy(Object alignment, boolean propagateMinConstraints) {
        return AxisPolicy.box(alignment);
    }

    public static AxisPolicy measurePolicy(Object alignment, boolean propagateMinConstraints) {
        return AxisPolicy.box(alignment);
    }

    private BoxLayouts() {
    }
}
