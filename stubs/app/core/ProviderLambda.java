package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Stand-in for the derived-state calculation that builds a lazy list's item provider (kind 14 of
// a renamed lambda holder): the current content (read from the intervals state) with the state.
public final class ProviderLambda implements Function0<Object> {
    public final ReadableState intervals;
    public final int kind;
    public final ListState state;

    public ProviderLambda(ReadableState intervals, int kind, ListState state) {
        this.intervals = intervals;
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        return new ListItemProvider((Function1) ((StateValue) intervals).getValue(), state);
    }
}
