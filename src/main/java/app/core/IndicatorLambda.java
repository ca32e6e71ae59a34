package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The restart block of ComposeHelpersKt.renderIndicator (the vibration mode picker): it composes the function again with the same arguments, bit 0 of its flags forced. */
public final class IndicatorLambda implements Function2<Object, Object, Object> {
    public final int value;
    public final boolean isEnabled;
    public final float scaleX;
    public final float scaleY;
    public final Function1 onChange;
    public final int changed;

    public IndicatorLambda(int value, boolean isEnabled, float scaleX, float scaleY, Function1 onChange, int changed) {
        this.value = value;
        this.isEnabled = isEnabled;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        ComposeHelpersKt.renderIndicator(value, isEnabled, scaleX, scaleY, onChange, (ComposerState) composer, UnsafeAccess.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
