package app.core;

// Stand-in for Compose UI's MeasurePolicy under the name BoxLayoutPolicy; see AxisPolicy.
public interface BoxLayoutPolicy extends LayoutPolicy {
}
