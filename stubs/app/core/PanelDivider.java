package app.core;

// Stand-in for two renamed library composables filed under the name PanelDivider: material's
// HorizontalDivider (a thin full-width placeholder view) and activity-compose's BackHandler.
public final class PanelDivider {
    private PanelDivider() {
    }

    // The decompiled code also names a logging helper PanelDivider: PriorityRunnable reports a
    // task that threw under the executor's tag and goes on.
    public static void logError(String tag) {
        android.util.Log.e(tag, "task failed");
    }

    public static void divider(boolean first, Object modifier, ComposerState composer, int changed) {
        MaterialViews.spacer(ModifierList.with(androidx.compose.foundation.layout.SizeKt.c(modifier, 1f),
                new ModifierElements.Size(-1f, 1f)), composer);
    }

    /**
     * BackHandler(enabled, onBack): while enabled and in the composition, a back press in the host
     * view's window runs the latest onBack (see BackHandlerEntry).
     */
    public static void backHandler(boolean enabled, kotlin.jvm.functions.Function0<?> onBack, ComposerState composer, int changed,
            int defaults) {
        composer.startReplaceGroup(-1113);
        Object remembered = composer.rememberedValue();
        BackHandlerEntry entry;
        if (remembered instanceof BackHandlerEntry) {
            entry = (BackHandlerEntry) remembered;
        } else {
            entry = new BackHandlerEntry(composer.hostView());
            composer.updateRememberedValue(entry);
        }
        entry.onBack = onBack;
        entry.setEnabled((defaults & 1) != 0 || enabled);
        composer.endReplaceGroup();
    }
}
