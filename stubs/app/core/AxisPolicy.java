package app.core;

// Stand-in for the measure policies of Compose foundation's Box, Column and Row
// (rememberBoxMeasurePolicy, columnMeasurePolicy, rowMeasurePolicy): it tells the view node which
// container lays out the children. Arrangement and alignment are kept, not acted on. It
// implements every name the code gives a measure policy.
public final class AxisPolicy implements LayoutPolicy, BoxMeasureHolder, BoxPolicy, ColumnPolicy, MeasureBlocks,
        MeasurePolicyHolder, MeasurePolicyResult, RowLayoutPolicy, RowPolicy, BoxMeasurePolicy, BoxLayoutPolicy, vc0, zk3 {
    public final int axis;
    public final Object arrangement;
    public final Object alignment;

    public AxisPolicy(int axis, Object arrangement, Object alignment) {
        this.axis = axis;
        this.arrangement = arrangement;
        this.alignment = alignment;
    }

    public static AxisPolicy box(Object alignment) {
        return new AxisPolicy(BOX, null, alignment);
    }

    public static AxisPolicy column(Object arrangement, Object alignment) {
        return new AxisPolicy(COLUMN, arrangement, alignment);
    }

    public static AxisPolicy row(Object arrangement, Object alignment) {
        return new AxisPolicy(ROW, arrangement, alignment);
    }

    @Override
    public int axis() {
        return axis;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AxisPolicy)) {
            return false;
        }
        AxisPolicy p = (AxisPolicy) o;
        return p.axis == axis && java.util.Objects.equals(p.arrangement, arrangement) && java.util.Objects.equals(p.alignment, alignment);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(axis, arrangement, alignment);
    }
}
