/*
 * Transformer that returns each value it is given unchanged, as a no-op transform.
 */
package app.core;

public final class IdentityTransformer implements Transformer {
    @Override
    public final TransformValue transform(TransformValue value) {
        return value;
    }
}
