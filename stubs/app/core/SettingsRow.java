package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for a renamed holder the code calls for several pieces; here only MainActivity's
// settings screen, which is the app's own (StartScreens.settings), and the result of the Bluetooth
// permission request (the holder gets whether every permission is granted now; then pairing goes on).
public final class SettingsRow {
    private SettingsRow() {
    }

    public static void settingsContent(Function0 onBack, ComposerState composer, int changed) {
        StartScreens.settings(onBack, composer);
    }

    public static void handlePermissionResult(android.content.Context context, DeviceListViewModel viewModel,
            MutableState granted, boolean result) {
        boolean all = result && !(BlePermissions.INSTANCE.check(context, android.os.Build.VERSION.SDK_INT) instanceof PermissionsMissing);
        granted.setValue(all);
        if (all) {
            viewModel.onPairRequested();
        }
    }
}
