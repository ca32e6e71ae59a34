package app.core;

// Stand-in for Compose material's HorizontalDivider under the renamed name PanelDivider: a thin
// full-width placeholder view.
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
}
