package app.core;

// Stand-in for Compose foundation's rowMeasurePolicy under the name RowPolicies; see MeasurePolicies.
public final class RowPolicies {
    public static AxisPolicy row(Object arrangement, Object alignment, ComposerState composer, int changed) {
        return MeasurePolicies.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    private RowPolicies() {
    }
}
