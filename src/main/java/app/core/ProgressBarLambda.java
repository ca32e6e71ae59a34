package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart block of ComposeHelpersKt.renderProgressBar: it composes the function again with the same arguments, bit 0 of its flags forced. */
public final class ProgressBarLambda implements Function2<Object, Object, Object> {
    public final float progress;
    public final boolean isEnabled;
    public final ButtonColors colors;
    public final PaddingModifier modifier;
    public final int flags;

    public ProgressBarLambda(float progress, boolean isEnabled, ButtonColors colors, PaddingModifier modifier, int flags) {
        this.progress = progress;
        this.isEnabled = isEnabled;
        this.colors = colors;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        ComposeHelpersKt.renderProgressBar(progress, isEnabled, colors, modifier, (ComposerState) composer, UnsafeAccess.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
