/*
 * Two-argument callback that moves state.value toward the first argument by whatever
 * interpolator.apply returns for the remaining gap; the second argument is read as a number and
 * discarded.
 */
package app.core;

import kotlin.Unit;

public final class FloatUpdater extends ArityLambda implements PairFunction {
    public final int kind;
    public final FloatHolder state;
    public final DeltaMapper interpolator;

    public FloatUpdater(FloatHolder floatHolder, DeltaMapper deltaMapper, int i) {
        super(2);
        this.kind = i;
        this.state = floatHolder;
        this.interpolator = deltaMapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                float floatValue = ((Number) obj).floatValue();
                ((Number) obj2).floatValue();
                // For example, with state 10 and target 16, apply(6) returning 4 leaves state at
                // 14. This kind adds to state.value as read after apply returns, while the other
                // kind adds to the value read before; they differ only if apply itself changes
                // state.value.
                float consumed = this.interpolator.apply(floatValue - this.state.value);
                FloatHolder holder = this.state;
                holder.value = consumed + holder.value;
                break;
            default:
                float floatValue2 = ((Number) obj).floatValue();
                ((Number) obj2).floatValue();
                FloatHolder holder2 = this.state;
                float previous = holder2.value;
                holder2.value = previous + this.interpolator.apply(floatValue2 - previous);
                break;
        }
        return Unit.INSTANCE;
    }
}
