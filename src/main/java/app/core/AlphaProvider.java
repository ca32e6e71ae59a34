package app.core;

/**
 * Context element keyed by MotionTokens.alphaKey unless getKey is overridden.
 */
public interface AlphaProvider extends ContextElement {
    @Override
    default ContextKey getKey() {
        return MotionTokens.alphaKey;
    }

    float getAlpha();
}
