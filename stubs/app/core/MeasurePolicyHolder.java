package app.core;

// Stand-in for Compose UI's MeasurePolicy under the name MeasurePolicyHolder; see LayoutPolicy and AxisPolicy.
public interface MeasurePolicyHolder extends LayoutPolicy {
}
