package app.core;

// Stand-in for a renamed library render type that Dispatcher passes along (no members called).
public interface LayoutSpec {
}
