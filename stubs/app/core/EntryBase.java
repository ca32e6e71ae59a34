package app.core;

/**
 * Stands in for the renamed library entry interface that KeyValueEntry and ScreenEntry extend;
 * nothing of it is called.
 */
public interface EntryBase {
}
