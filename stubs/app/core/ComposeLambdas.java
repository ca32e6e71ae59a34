package app.core;

// Stand-in under the name ComposeLambdas: the code uses it both as a ComposeUiNode setter type
// (see NodeSetter) and as a holder of composable-lambda helpers.
public interface ComposeLambdas extends NodeSetter {
    /** rememberComposableLambda(key, tracked = true, block). */
    static ComposableBlock composableLambda(int key, Object block, ComposerState composer) {
        return ComposableBlock.remember(key, true, block, composer);
    }

    static ComposableBlock rememberLambda(int key, Object block, ComposerState composer) {
        return ComposableBlock.remember(key, true, block, composer);
    }

    /** tween(durationMillis, easing) with the defaults mask; the stand-in does not animate. */
    static Object animationSpec(int durationMillis, int mask, Object easing) {
        return "tween(" + durationMillis + ")";
    }
}
