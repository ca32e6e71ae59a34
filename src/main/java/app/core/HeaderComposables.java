package app.core;

import com.segaiteam.sync.R;

/** The room access card's header (RoomAccessLambda kind 1): the access sheet's title. */
public final class HeaderComposables {
    public static void Header(int changed, ComposerState composer) {
        TextButtonComposables.Text(StringResources.getStringResource(R.string.room_access_auth_title, composer), null, ColorTokens.textPrimary, 0L,
                null, null, 0L, null, 0L, 0, false, 0, 0, ButtonStyles.titleStyle(composer), composer, 0, 0, 65534);
    }

    private HeaderComposables() {
    }
}
