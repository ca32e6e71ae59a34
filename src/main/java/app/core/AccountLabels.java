package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A fixed label of the account screens (a field label, a button's or a dialog's text): one line of
 * text in the label style, or in the body style for the dialog's message. The shared blocks in
 * SharedLambdas hold one each; the dialog buttons make their own. Taken as a plain composable
 * (composer, changed) or with a scope first (a button's row, a dialog's column).
 */
public final class AccountLabels implements Function2, Function3 {
    public final String text;
    public final int resId;
    public final boolean body;

    public AccountLabels(String text) {
        this(text, 0, false);
    }

    /** The text of resId when it is not 0, else text; body selects the body style. */
    public AccountLabels(String text, int resId, boolean body) {
        this.text = text;
        this.resId = resId;
        this.body = body;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return invoke(composer, changed);
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ComposerState composer = (ComposerState) composerObj;
        int changed = (Integer) changedObj;
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        String shown = resId != 0 ? StringResources.get(resId, composer) : text;
        TextStyleValue style = body ? TypographyTokens.bodyStyle(composer) : TypographyTokens.labelStyle(composer);
        Texts.text(shown, null, body ? Palette.textSecondary : Palette.textPrimary, 0L, null, null, 0L, null, 0L, 0, false,
                0, 0, style, composer, 384, 0, 65530);
        return Unit.INSTANCE;
    }
}
