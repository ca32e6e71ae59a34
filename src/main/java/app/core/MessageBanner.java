package app.core;

/** The player's message banner (SettingsPanel): the message, while there is one, at the top of the panel. */
public final class MessageBanner {
    private MessageBanner() {
    }

    public static void show(String message, PanelStyle style, Object modifier, ComposerState composer, int changed) {
        composer.startReplaceGroup(-546206154);
        if (message != null) {
            MaterialViews.text(message, modifier, composer);
        }
        composer.endReplaceGroup();
    }
}
