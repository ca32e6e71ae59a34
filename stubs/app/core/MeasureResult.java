package app.core;

// Stand-in for Compose UI's MeasureResult, what measuring a layout answers. The code only names the type here; it has no members yet.
public interface MeasureResult {
}
