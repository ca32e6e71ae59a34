package app.core;

/**
 * Stands in for the media player library's buffer allocator handed to sources; nothing is
 * allocated here.
 */
public interface Allocator {
}
