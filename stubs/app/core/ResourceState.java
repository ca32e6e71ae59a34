package app.core;

/**
 * Stands in for the renamed library state that ResourceStateHolder reads and replaces; nothing of
 * it is called.
 */
public class ResourceState {
}
