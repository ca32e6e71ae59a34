package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

// Stand-in for a renamed library holder (merged class: kind picks the value). Kind 6 holds an
// AtomicBoolean that starts false.
public final class StateBox {
    public final Object value;

    public StateBox(int kind) {
        if (kind != 6) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        this.value = new AtomicBoolean(false);
    }
}
