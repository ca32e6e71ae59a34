package app.core;

// Stand-in under the name ListUtil for the compiler's holder of the Link screen's composable
// singletons: the acknowledge buttons' labels of the removed and banned notices (LinkScreenContent's
// OK label, kind 4 and its default).
public final class ListUtil {
    public static final ComposableLambdaHolder kickAcknowledgeLabel = new ComposableLambdaHolder(1287462690,
            new LinkScreenContent(4), false);
    public static final ComposableLambdaHolder banAcknowledgeLabel = new ComposableLambdaHolder(-1603937821,
            new LinkScreenContent(29), false);

    private ListUtil() {
    }
}
