package app.core;

// Stand-in for Compose foundation's columnMeasurePolicy under the holder ColumnLayouts; see
// MeasurePolicies.
public final class ColumnLayouts {
    public static AxisPolicy columnMeasurePolicy(Object arrangement, Object alignment, ComposerState composer, int changed) {
        return MeasurePolicies.column(arrangement, alignment, composer, changed);
    }

    private ColumnLayouts() {
    }
}
