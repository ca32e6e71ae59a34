package app.core;

/**
 * Stands in for the source SourceWrapper2 wraps and provides; nothing of it is called.
 */
public interface ItemSource {
}
