package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 7: the main panels' page change, written to the saved page index. */
public final class CountedCallback implements Function1 {
    public final int kind;
    public final Object target;

    public CountedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        ((ParcelableIntState) this.target).updateValue(((Number) value).intValue());
        return Unit.INSTANCE;
    }
}
