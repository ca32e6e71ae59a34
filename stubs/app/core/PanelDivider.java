package app.core;

// Stand-in for Compose material's HorizontalDivider under the renamed name PanelDivider: a thin
// full-width placeholder view.
public final class PanelDivider {
    private PanelDivider() {
    }

    public static void divider(boolean first, Object modifier, ComposerState composer, int changed) {
        MaterialViews.spacer(ModifierList.with(androidx.compose.foundation.layout.SizeKt.c(modifier, 1f),
                new ModifierElements.Size(-1f, 1f)), composer);
    }
}
