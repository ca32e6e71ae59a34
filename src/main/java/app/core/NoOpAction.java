package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** An action that does nothing (the upgrade prompt's skip button is given kind 3). */
public final class NoOpAction implements Function0 {
    public final int kind;

    public NoOpAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
