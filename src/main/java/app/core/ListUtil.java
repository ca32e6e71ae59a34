package app.core;

/**
 * The compiler's holder of the Link screen's composable singletons: the public rooms section's
 * refresh label (RoomAccessLambda; LinkScreenContent's kind 5), and the acknowledge buttons' labels of the removed and banned
 * notices (LinkScreenContent's OK label, kind 4 and its default).
 */
public final class ListUtil {
    public static final ComposableLambdaHolder publicRoomsAction = new ComposableLambdaHolder(-1455196316,
            new LinkScreenContent(5), false);
    public static final ComposableLambdaHolder kickAcknowledgeLabel = new ComposableLambdaHolder(1287462690,
            new LinkScreenContent(4), false);
    public static final ComposableLambdaHolder banAcknowledgeLabel = new ComposableLambdaHolder(-1603937821,
            new LinkScreenContent(29), false);

    private ListUtil() {
    }
}
