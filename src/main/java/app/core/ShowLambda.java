/*
 * One-argument function whose action depends on type. Type 0 takes a DismissEvent and calls the
 * dialog's onDismissRequest. Any other type shows the dialog and returns a DisposeAction bound to
 * it.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShowLambda extends BaseLambda implements Function1 {
    public final int type;
    public final DialogWrapper target;

    public ShowLambda(DialogWrapper dialogWrapper, int i) {
        super(1);
        this.type = i;
        this.target = dialogWrapper;
    }

    @Override
    public final Object invoke(Object obj) {
        DialogWrapper dialog;
        switch (this.type) {
            case 0:
                DismissEvent event = (DismissEvent) obj;
                dialog = this.target;
                // getClass throws NullPointerException if properties is null, which stops the call
                // before dismissal.
                dialog.properties.getClass();
                dialog.onDismissRequest.invoke();
                return Unit.INSTANCE;
            default:
                EffectScope scope = (EffectScope) obj;
                dialog = this.target;
                dialog.show();
                // The returned DisposeAction is built from 9 and the dialog just shown.
                return new DisposeAction(9, dialog);
        }
    }
}
