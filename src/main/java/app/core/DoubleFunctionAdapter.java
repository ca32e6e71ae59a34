/*
 * Lets a Kotlin one-argument function act as a DoubleUnaryOperator by boxing the input, calling
 * the function and unboxing its Number result.
 */
package app.core;

import java.util.function.DoubleUnaryOperator;
import kotlin.jvm.functions.Function1;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
    public final int kind;
    public final Function1 function;

    @Override
    public final double applyAsDouble(double d) {
        Function1 callback1 = this.function;
        // Both branches run the same call, so kind does not change the result.
        switch (this.kind) {
            case 0:
                return ((Number) callback1.invoke(Double.valueOf(d))).doubleValue();
            default:
                return ((Number) callback1.invoke(Double.valueOf(d))).doubleValue();
        }
    }

    public DoubleFunctionAdapter(Function1 callback1, int i) {
        this.kind = i;
        this.function = callback1;
    }
}
