package app.core;

/**
 * Stands in for the renamed library resource that Provider yields; nothing of it is called.
 */
public class Resource {
}
