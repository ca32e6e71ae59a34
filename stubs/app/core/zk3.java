package app.core;

// Stand-in for Compose foundation's row MeasurePolicy under its obfuscated name zk3; AxisPolicy
// implements it.
public interface zk3 {
}
