/*
 * A one-argument function that either configures semantics or fires a callback, chosen by kind.
 * Kind 0 sets role 0 on the given SemanticsConfiguration and stores under SemanticsKeys.ACTION an
 * AccessibilityAction, built with null as its first argument, that wraps the callback in an
 * ActionLambda. Any other kind expects a UiEvent and calls the callback directly. Both paths
 * return Unit.
 */
package app.core;

import androidx.compose.ui.semantics.SemanticsConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SemanticsLambda implements Function1 {
    public final int kind;
    public final Function0 callback;

    public SemanticsLambda(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        Function0 action = this.callback;
        switch (kind) {
            case 0 -> {
                SemanticsConfiguration configuration = (SemanticsConfiguration) arg;
                configuration.getClass();
                SemanticsHelpers.setRole(configuration, 0);
                ActionLambda actionLambda = new ActionLambda(4, action);
                configuration.set(SemanticsKeys.ACTION, new AccessibilityAction(null, actionLambda));
            }
            default -> {
                UiEvent event = (UiEvent) arg;
                action.invoke();
            }
        }
        return result;
    }
}
