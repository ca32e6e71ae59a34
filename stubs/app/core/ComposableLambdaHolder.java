package app.core;

// Stand-in for Compose runtime's ComposableLambdaImpl under the name ComposableLambdaHolder;
// see ComposableBlock.
public class ComposableLambdaHolder extends ComposableBlock {
    public ComposableLambdaHolder(int key, Object block, boolean tracked) {
        super(key, block, tracked);
    }
}
