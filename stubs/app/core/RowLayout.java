package app.core;

// Stand-in for Compose foundation's RowKt measure policy (rowMeasurePolicy).
public final class RowLayout {
    public static AxisPolicy rowPolicy(Object arrangement, Object alignment, ComposerState composer, int changed) {
        return AxisPolicy.row(arrangement, alignment);
    }

    private RowLayout() {
    }
}
