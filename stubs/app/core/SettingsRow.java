package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for a renamed holder the code calls for several pieces; here only MainActivity's
// settings screen, which is the app's own (StartScreens.settings).
public final class SettingsRow {
    private SettingsRow() {
    }

    public static void settingsContent(Function0 onBack, ComposerState composer, int changed) {
        StartScreens.settings(onBack, composer);
    }
}
