package app.core;

// Stand-in for Compose UI's MeasurePolicy under the name BoxPolicy; see LayoutPolicy and AxisPolicy.
public interface BoxPolicy extends LayoutPolicy {
}
