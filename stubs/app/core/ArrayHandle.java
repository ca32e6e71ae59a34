package app.core;

/**
 * Stands in for the renamed library class whose handle ArrayHolder keeps next to its items;
 * nothing of it is called.
 */
public final class ArrayHandle {
}
