package app.core;

import androidx.compose.foundation.layout.SizeKt;

import com.segaiteam.sync.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Icon-button contents of ComposeHelpersKt's sections, each a plain icon at the scaled icon size:
 * kind 0, the options section's menu button (described as "Menu"); kind 1, the detected-videos header's leading button;
 * kind 2, the options section's settings button (described as "Open settings"); kind 3, its
 * browser button. Colours are kept, not drawn.
 */
public final class OptionLambda implements Function2 {
    public final ButtonColors colors;
    public final ScaledDimens dimens;
    public final int kind;

    public OptionLambda(ButtonColors colors, ScaledDimens dimens, int kind) {
        this.colors = colors;
        this.dimens = dimens;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        ComposerState composer = (ComposerState) p1;
        String description;
        switch (kind) {
            case 0:
                // No string resource names the menu: its description is plain text.
                description = "Menu";
                break;
            case 1:
                description = StringResources.stringResource(R.string.web_select_video, composer);
                break;
            case 2:
                description = StringResources.stringResource(R.string.bluetooth_go_settings, composer);
                break;
            case 3:
                description = StringResources.stringResource(R.string.browser_title, composer);
                break;
            default:
                description = null;
                break;
        }
        MaterialViews.icon(null, description, SizeKt.i(LayoutModifier.INSTANCE, dimens.iconSize), composer);
        return Unit.INSTANCE;
    }
}
