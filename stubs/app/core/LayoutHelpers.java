package app.core;

// Stand-in for Compose foundation's rowMeasurePolicy(horizontalArrangement, verticalAlignment)
// under its renamed holder; see AxisPolicy.
public final class LayoutHelpers {
    private LayoutHelpers() {
    }

    public static RowLayoutPolicy measurePolicy(Object arrangement, Object alignment, ComposerState composer, int changed) {
        return AxisPolicy.row(arrangement, alignment);
    }
}
