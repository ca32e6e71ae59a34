package app.core;

// Stand-in for Compose foundation's columnMeasurePolicy under the obfuscated holder tc0; see
// MeasurePolicies.
public final class tc0 {
    public static AxisPolicy a(Object arrangement, Object alignment, ComposerState composer, int changed) {
        return MeasurePolicies.column(arrangement, alignment, composer, changed);
    }

    private tc0() {
    }
}
