package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose material3's IconButton under the holder the settings rows call; see
// IconButtons.
public final class SettingsBackground {
    /** IconButton(onClick, modifier, enabled, colors, content, composer, changed, defaults). */
    public static void iconButton(Function0<?> onClick, Object modifier, boolean enabled, Object colors, Object content,
            ComposerState composer, int changed, int defaults) {
        IconButtons.iconButton(onClick, modifier, enabled, colors, content, composer, changed, defaults);
    }

    private SettingsBackground() {
    }

    /** MainActivity's message screen: the app's own, in StartScreens.message. */
    public static void messageContent(String message, DeviceListViewModel devices, Function0<?> onDone,
            ComposerState composer, int changed) {
        StartScreens.message(message, onDone, composer);
    }
}
