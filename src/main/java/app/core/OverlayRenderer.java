package app.core;

import androidx.compose.foundation.layout.c;

/**
 * The player's overlay (SettingsPanel): while there is overlay data, its label as a chip at the
 * panel's top, kept clear of the window insets and the panel's padding; a tap runs onClick.
 */
public final class OverlayRenderer {
    private OverlayRenderer() {
    }

    public static void render(c scope, OverlayData overlay, PanelStyle style, float maxWidth, float maxHeight, float topInset,
            float startInset, float endInset, float paddingStart, float paddingEnd, float paddingTop, kotlin.jvm.functions.Function0 onClick,
            ComposerState composer, int changed) {
        composer.startReplaceGroup(-546206155);
        if (overlay != null) {
            Object modifier = androidx.compose.foundation.layout.a_2.n(BaseModifier.NONE, startInset + paddingStart, topInset + paddingTop,
                    endInset + paddingEnd, 0.0F, 8);
            MaterialViews.text(overlay.label, ModifierList.with(modifier, new ModifierElements.Click(onClick, true)), composer);
        }
        composer.endReplaceGroup();
    }
}
