package app.core;

// Stand-in for Compose foundation's rowMeasurePolicy under the obfuscated holder yk3; see
// MeasurePolicies.
public final class yk3 {
    public static AxisPolicy a(Object arrangement, Object alignment, ComposerState composer, int changed) {
        return MeasurePolicies.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    private yk3() {
    }
}
