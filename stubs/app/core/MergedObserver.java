package app.core;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Stand-in for the global snapshot's merged write observer lambda (kind 1, the only kind in the
// code): tells each observer of the list, in order, of the state written.
public final class MergedObserver implements Function1<Object, Object> {
    private final int kind;
    private final List observers;

    public MergedObserver(int kind, List observers) {
        this.kind = kind;
        this.observers = observers;
    }

    @Override
    public Object invoke(Object state) {
        if (kind != 1) {
            throw new UnsupportedOperationException("MergedObserver kind " + kind + " is not in the code");
        }
        for (Object observer : observers) {
            ((Function1) observer).invoke(state);
        }
        return kotlin.Unit.INSTANCE;
    }
}
