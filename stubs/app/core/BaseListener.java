package app.core;

/**
 * Stands in for the renamed library listener interface that Listener extends; nothing of it is
 * called.
 */
public interface BaseListener {
}
