package app.core;

// Stand-in for Compose runtime's rememberComposableLambda under the name ComposableLambdas.
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    /**
     * Always tracked, as is remember below; Compose's rememberComposableLambda takes tracked as an
     * argument.
     */
    public static ComposableBlock rememberLambda(int key, Object block, ComposerState composer) {
        return ComposableBlock.remember(key, true, block, composer);
    }

    public static ComposableBlock remember(int key, Object block, ComposerState composer) {
        return ComposableBlock.remember(key, true, block, composer);
    }
}
