package app.core;

// Stand-in for Compose foundation's BoxKt measure policy under the name BoxPolicies.
public final class BoxPolicies {
    public static AxisPolicy boxMeasurePolicy(Object alignment, boolean propagateMinConstraints) {
        return AxisPolicy.box(alignment);
    }

    public static AxisPolicy measurePolicy(Object alignment, boolean propagateMinConstraints) {
        return AxisPolicy.box(alignment);
    }

    private BoxPolicies() {
    }
}
