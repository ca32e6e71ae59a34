package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Supplies FunScript's lazy result stream: the read-only view of its frame summaries.
 */
public final class ResultStreamSource implements Function0 {
    public final FunScript owner;

    public ResultStreamSource(FunScript owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner.resultFlow;
    }
}
