package app.core;

// Stand-in under the name ComposeFactories for Compose runtime's rememberComposableLambda (see
// ComposableBlock) and Compose animation's spring(dampingRatio, stiffness, visibilityThreshold)
// with the defaults mask (bit 0: damping ratio not given, 1 = no bounce).
public final class ComposeFactories {
    private ComposeFactories() {
    }

    public static ComposableBlock composableLambda(int key, Object block, ComposerState composer) {
        return ComposableBlock.remember(key, true, block, composer);
    }

    public static SpringConfig spring(float stiffness, Object visibilityThreshold, int mask) {
        return new SpringConfig(1f, stiffness, visibilityThreshold);
    }
}
