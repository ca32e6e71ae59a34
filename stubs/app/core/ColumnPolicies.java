package app.core;

// Stand-in for Compose foundation's columnMeasurePolicy under the name ColumnPolicies; see MeasurePolicies.
public final class ColumnPolicies {
    public static AxisPolicy column(Object arrangement, Object alignment, ComposerState composer, int changed) {
        return MeasurePolicies.column(arrangement, alignment, composer, changed);
    }

    private ColumnPolicies() {
    }
}
