package app.core;

// Stand-in for Compose foundation's rowMeasurePolicy under the holder RowLayouts; see
// MeasurePolicies.
public final class RowLayouts {
    public static AxisPolicy rowMeasurePolicy(Object arrangement, Object alignment, ComposerState composer, int changed) {
        return MeasurePolicies.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    private RowLayouts() {
    }
}
