package app.core;

// Stand-in for Compose foundation's Orientation.
public enum Axis {
    Vertical,
    Horizontal
}
