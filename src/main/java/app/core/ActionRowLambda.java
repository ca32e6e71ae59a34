package app.core;

import androidx.compose.foundation.layout.SizeKt;

import com.segaiteam.sync.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Icon-button contents of ComposeHelpersKt's rows, each a plain icon at the scaled icon size:
 * kind 0, the trailing button of renderActionRow; kind 1, the options section's sign-in button;
 * kind 2, its room (Link) button. enabled is the button's own enabled state; colours are kept, not
 * drawn.
 */
public final class ActionRowLambda implements Function2 {
    public final boolean enabled;
    public final ButtonColors colors;
    public final ScaledDimens dimens;
    public final int kind;

    public ActionRowLambda(boolean enabled, ButtonColors colors, ScaledDimens dimens, int kind) {
        this.enabled = enabled;
        this.colors = colors;
        this.dimens = dimens;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        ComposerState composer = (ComposerState) p1;
        String description;
        switch (kind) {
            case 1:
                description = StringResources.stringResource(R.string.auth_sign_in, composer);
                break;
            case 2:
                description = StringResources.stringResource(R.string.nornerix_link_title, composer);
                break;
            default:
                description = null;
                break;
        }
        MaterialViews.icon(null, description, SizeKt.i(LayoutModifier.INSTANCE, dimens.iconSize), composer);
        return Unit.INSTANCE;
    }
}
