package app.core;

/**
 * Stands in for the renamed library content type that ValueHolder4 holds; nothing of it is called.
 */
public interface HeldContent {
}
