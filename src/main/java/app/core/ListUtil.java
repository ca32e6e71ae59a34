package app.core;

import com.segaiteam.sync.R;

import kotlin.Unit;

/**
 * The compiler's holder of the Link screen's composable singletons: the public rooms section's
 * refresh label (RoomAccessLambda), and the acknowledge buttons' labels of the removed and banned
 * notices (LinkScreenContent's OK label, kind 4 and its default).
 */
public final class ListUtil {
    public static final bf0 publicRoomsAction = (composer, changed) -> {
        TextButtonComposables.Text(StringResources.getStringResource(R.string.nornerix_link_refresh, (ComposerState) composer), null, 0L, 0L, null,
                null, 0L, null, 0L, 0, false, 0, 0, null, (ComposerState) composer, 0, 0, 131070);
        return Unit.INSTANCE;
    };
    public static final ComposableLambdaHolder kickAcknowledgeLabel = new ComposableLambdaHolder(1287462690,
            new LinkScreenContent(4), false);
    public static final ComposableLambdaHolder banAcknowledgeLabel = new ComposableLambdaHolder(-1603937821,
            new LinkScreenContent(29), false);

    private ListUtil() {
    }
}
