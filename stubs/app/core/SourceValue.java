package app.core;

/**
 * Stands in for the source a SourceSnapshot holds; nothing of it is called.
 */
public interface SourceValue {
}
