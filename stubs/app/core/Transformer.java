package app.core;

/**
 * Stands in for the renamed library transformer interface that IdentityTransformer implements.
 */
public interface Transformer {
    TransformValue transform(TransformValue value);
}
