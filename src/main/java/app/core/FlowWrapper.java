/*
 * A Flow that collects upstream through a new CollectorAdapter wrapped around the downstream
 * collector, with kind 0 selecting adapter mode 4 and any other kind mode 5. Nothing is buffered
 * here, and each collect call starts a fresh upstream collection.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowWrapper implements Flow {
    public final int kind;
    public final Flow upstream;

    public FlowWrapper(Flow upstream, int i) {
        this.kind = i;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object collected = this.upstream.collect(new CollectorAdapter(collector, 4), continuation);
                // COROUTINE_SUSPENDED is passed through so the caller suspends; any other
                // completion becomes Unit.
                return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
            default:
                Object collected2 = this.upstream.collect(new CollectorAdapter(collector, 5), continuation);
                return collected2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected2 : Unit.INSTANCE;
        }
    }
}
