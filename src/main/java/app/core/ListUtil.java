package app.core;

import com.segaiteam.sync.R;

import kotlin.Unit;

/** The Link screen's public rooms section: the label of its refresh action (RoomAccessLambda). */
public final class ListUtil {
    public static final bf0 publicRoomsAction = (composer, changed) -> {
        TextButtonComposables.Text(StringResources.getStringResource(R.string.nornerix_link_refresh, (ComposerState) composer), null, 0L, 0L, null,
                null, 0L, null, 0L, 0, false, 0, 0, null, (ComposerState) composer, 0, 0, 131070);
        return Unit.INSTANCE;
    };

    private ListUtil() {
    }
}
