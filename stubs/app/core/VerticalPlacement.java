package app.core;

// Stand-in for Compose foundation's Arrangement.Vertical as a lazy list's item arrangement.
public interface VerticalPlacement {
}
