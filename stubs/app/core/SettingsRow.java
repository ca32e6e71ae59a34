package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for a renamed holder the code calls for several pieces; here only MainActivity's
// settings screen, which is the app's own (StartScreens.settings), the result of the Bluetooth
// permission request (the holder gets whether every permission is granted now; then pairing goes on),
// and Coil's internal Content composable (AsyncImage).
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

    /**
     * Coil's Content(modifier, painter, contentDescription, alignment, colorFilter): the image in its
     * modifier. Nothing is loaded or drawn here: the node is an image placeholder described by the
     * content description. AsyncImageContent is its restart block.
     */
    public static void AsyncImage(ModifierChain modifier, coil3.compose.AsyncImagePainter painter, String contentDescription,
            ContentAlignment alignment, TintFilter colorFilter, ComposerState composer, int changed) {
        composer = composer.startRestartGroup(-1411);
        ViewNodes.image(composer, contentDescription, modifier);
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new AsyncImageContent(modifier, painter, contentDescription, alignment, colorFilter, changed));
        }
    }

    /**
     * The composable whose restart block is AnimatedContentLambda's kind 1 (a () -> Unit, a
     * modifier, an AnimatedState and its content). Its body is not in the app's sources, so
     * composing it fails.
     */
    public static void AnimatedContent(Function0 target, ModifierChain modifier, AnimatedState state,
            kotlin.jvm.functions.Function2 content, ComposerState composer, int changed) {
        throw new UnsupportedOperationException("SettingsRow.AnimatedContent: its body is not in the first commit");
    }
}
