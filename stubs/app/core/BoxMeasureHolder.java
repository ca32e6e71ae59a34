package app.core;

// Stand-in for Compose UI's MeasurePolicy under the name BoxMeasureHolder; see LayoutPolicy and AxisPolicy.
public interface BoxMeasureHolder extends LayoutPolicy {
}
