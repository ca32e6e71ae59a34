package app.core;

// Stand-in for Compose runtime's rememberComposableLambda under the obfuscated holder nk2; see
// ComposeLambdas.
public final class nk2 {
    public static ComposableBlock a0(int key, Object block, ComposerState composer) {
        return AnimSpecs.composableLambda(key, block, composer);
    }

    private nk2() {
    }
}
