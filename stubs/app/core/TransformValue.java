package app.core;

/**
 * Stands in for the renamed library value that Transformer maps; nothing of it is called.
 */
public class TransformValue {
}
