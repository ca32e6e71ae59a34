package app.core;

// Stand-in for Compose UI's MeasurePolicy under the name MeasurePolicyResult; see LayoutPolicy and AxisPolicy.
public interface MeasurePolicyResult extends LayoutPolicy {
}
