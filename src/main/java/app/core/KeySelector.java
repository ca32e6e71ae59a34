package app.core;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Sort key of a query parameter pair (kind 14): its name.
 */
public final class KeySelector implements Function1 {
    public final int kind;

    public KeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        return (Comparable) ((Pair) item).getFirst();
    }
}
