package app.core;

// Stand-in for a renamed Compose UI nested-scroll value (consumed offsets). The code only names the type here; it has no members yet.
public interface MeasureContext {
}
