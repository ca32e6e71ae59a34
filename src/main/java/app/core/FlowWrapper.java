package app.core;

import kotlin.Unit;

/**
 * Collects upstream through a CollectorAdapter of variant 4 for kind 0 and variant 5 for any other
 * kind.
 */
public final class FlowWrapper implements ValueFlow {
    public final int kind;
    public final ValueFlow upstream;

    public FlowWrapper(ValueFlow upstream, int i) {
        this.kind = i;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(ValueCollector collector, CoroutineContinuation continuation) {
        switch (this.kind) {
            case 0:
                Object collected = this.upstream.collect(new CollectorAdapter(collector, 4), continuation);
                // COROUTINE_SUSPENDED is passed through so the caller suspends; any other
                // completion becomes Unit.
                return collected == SuspendState.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            default:
                Object collected2 = this.upstream.collect(new CollectorAdapter(collector, 5), continuation);
                return collected2 == SuspendState.COROUTINE_SUSPENDED ? collected2 : Unit.INSTANCE;
        }
    }
}
