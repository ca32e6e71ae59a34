package app.core;

/**
 * Stands in for the renamed library interface that SourceWrapper implements besides being a
 * context element; nothing of it is called.
 */
public interface SourceMarker {
}
