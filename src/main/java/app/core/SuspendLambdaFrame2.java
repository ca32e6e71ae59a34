package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks of the options section's menu on its remembered expanded state (see
 * ComposeHelpersKt.renderOptionsSection): kind 14, the menu button, opens the dropdown; kind 13,
 * the dropdown's dismiss request, closes it.
 */
public final class SuspendLambdaFrame2 implements Function0 {
    public final MutableBooleanState expanded;
    public final int kind;

    public SuspendLambdaFrame2(MutableBooleanState expanded, int kind) {
        this.expanded = expanded;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 13:
                expanded.setValue(Boolean.FALSE);
                break;
            case 14:
                expanded.setValue(Boolean.TRUE);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
