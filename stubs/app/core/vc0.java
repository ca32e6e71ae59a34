package app.core;

// Stand-in for Compose foundation's column MeasurePolicy under its obfuscated name vc0; AxisPolicy
// implements it.
public interface vc0 {
}
