package app.core;

// Stand-in for Compose UI's MeasurePolicy under the name RowLayoutPolicy; see LayoutPolicy and AxisPolicy.
public interface RowLayoutPolicy extends LayoutPolicy {
}
