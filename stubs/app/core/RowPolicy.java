package app.core;

// Stand-in for Compose UI's MeasurePolicy under the name RowPolicy; see LayoutPolicy and AxisPolicy.
public interface RowPolicy extends LayoutPolicy {
}
