package app.core;

// Stand-in for Compose UI's MeasurePolicy under the name ColumnPolicy; see LayoutPolicy and AxisPolicy.
public interface ColumnPolicy extends LayoutPolicy {
}
