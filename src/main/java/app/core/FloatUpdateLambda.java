/*
 * Callback of arity one that copies a numeric value from a ValueHolder into a FloatState and then
 * fires the notifier's onChange.
 */
package app.core;

import kotlin.Unit;

public final class FloatUpdateLambda extends BaseLambda implements OneArgCallback {
    public final int caseId;
    public final FloatState target;
    public final ChangeNotifier callback;

    public FloatUpdateLambda(FloatState target, ChangeNotifier callback, int caseId) {
        super(1);
        this.caseId = caseId;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        ValueHolder contentAlignment = (ValueHolder)value;
        switch (this.caseId) {
            case 0:
                // The holder's content must be a Number; it is narrowed to float and stored in
                // target before onChange runs, so listeners see the new value.
                float floatValue = ((Number)contentAlignment.get()).floatValue();
                this.target.setValue(floatValue);
                this.callback.onChange.invoke();
                return Unit.INSTANCE;
            default:
                float floatValue2 = ((Number)contentAlignment.get()).floatValue();
                this.target.setValue(floatValue2);
                this.callback.onChange.invoke();
                return Unit.INSTANCE;
        }
    }
}
