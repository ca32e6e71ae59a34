package app.core;

/**
 * Stands in for the renamed library key type that KeyValueEntry.getKey narrows to; nothing of it
 * is called.
 */
public interface EntryKey {
}
