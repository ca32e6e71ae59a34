package app.core;

// Stand-in for Compose runtime's ComposableLambdaImpl under the name ComposableLambda; see
// ComposableBlock.
public class ComposableLambda extends ComposableBlock {
    public ComposableLambda(int key, Object block, boolean tracked) {
        super(key, block, tracked);
    }
}
