/*
 * Keeps the arguments of one text call so that a recomposition can replay it. invoke forwards
 * text, modifier, colour, alignment and the defaults mask unchanged to the composable that kind
 * selects. Only the changed flags are altered, and the composer is the one passed in.
 */
package app.core;

import com.nornerix.app.device.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of DeviceUiKt.BodyText (kind 0) and DeviceUiKt.CaptionText (kind 1).
 */
public final class TextRestart implements Function2 {
    public final String text;
    public final UiModifier modifier;
    public final long color;
    public final int align;
    public final int changed;
    public final int defaults;
    public final int kind;

    public TextRestart(String text, UiModifier modifier, long color, int align, int changed, int defaults, int kind) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.align = align;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposerState c = (ComposerState) composer;
        // Bit 0 is forced on the saved changed flags; defaults passes through as saved, so
        // parameters left out of the first call stay defaulted.
        int flags = UnsafeAccess.updateChangedFlags(this.changed | 1);
        switch (this.kind) {
            case 0:
                DeviceUiKt.BodyText(this.text, this.modifier, this.color, this.align, c, flags, this.defaults);
                break;
            case 1:
                DeviceUiKt.CaptionText(this.text, this.modifier, this.color, this.align, c, flags, this.defaults);
                break;
            // Any other kind composes nothing and still returns Unit.
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
