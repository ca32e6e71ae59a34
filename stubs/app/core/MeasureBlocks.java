package app.core;

// Stand-in for Compose UI's MeasurePolicy under the name MeasureBlocks; see LayoutPolicy and AxisPolicy.
public interface MeasureBlocks extends LayoutPolicy {
}
