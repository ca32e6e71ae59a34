/*
 * Stores one call's arguments for the detected-videos header so the composer can run it again when
 * it asks for a restart; only the flags differ from the first call.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The restart block of ComposeHelpersKt.renderDetectedVideosHeader: it composes the function again with the same arguments, bit 0 of its flags forced. */
public final class DetectedVideosLambda implements Function2<Object, Object, Object> {
    public final String title;
    public final int count;
    public final Function0 onIncrement;
    public final Function0 onDecrement;
    public final ButtonColors colors;
    public final PaddingModifier modifier;
    public final int flags;

    public DetectedVideosLambda(String title, int count, Function0 onIncrement, Function0 onDecrement, ButtonColors colors, PaddingModifier modifier, int flags) {
        this.title = title;
        this.count = count;
        this.onIncrement = onIncrement;
        this.onDecrement = onDecrement;
        this.colors = colors;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The composer comes from invoke's first argument and the second is not read; flags comes
        // from construction, never from the caller.
        ComposeHelpersKt.renderDetectedVideosHeader(title, count, onIncrement, onDecrement, colors, modifier, (ComposerState) composer, UnsafeAccess.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
