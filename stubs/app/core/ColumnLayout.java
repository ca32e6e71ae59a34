package app.core;

// Stand-in for Compose foundation's ColumnKt measure policy (columnMeasurePolicy).
public class ColumnLayout {
    /**
     * The composer and changed flags are ignored: a new policy is built each call, where Compose
     * remembers it.
     */
    public static AxisPolicy columnPolicy(Object arrangement, Object alignment, ComposerState composer, int changed) {
        return AxisPolicy.column(arrangement, alignment);
    }

    public static AxisPolicy columnMeasurePolicy(Object arrangement, Object alignment, ComposerState composer, int changed) {
        return AxisPolicy.column(arrangement, alignment);
    }

    public static AxisPolicy measurePolicy(Object arrangement, Object alignment, ComposerState composer, int changed) {
        return AxisPolicy.column(arrangement, alignment);
    }

    protected ColumnLayout() {
    }
}
