package app.core;

// Stand-in for Compose foundation's row and column measure policies under the name
// MeasurePolicies.
public final class MeasurePolicies {
    public static AxisPolicy rowMeasurePolicy(Object arrangement, Object alignment, ComposerState composer, int changed) {
        return AxisPolicy.row(arrangement, alignment);
    }

    public static AxisPolicy column(Object arrangement, Object alignment, ComposerState composer, int changed) {
        return AxisPolicy.column(arrangement, alignment);
    }

    private MeasurePolicies() {
    }
}
