package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Stands in for the merged flow collector class FlowWrapper collects through (variants 4 and 5;
 * their bodies are not in the code): each variant hands every value on to the downstream
 * collector, so the wrapped flow emits what upstream emits.
 */
public final class CollectorAdapter implements FlowCollector {
    public final FlowCollector downstream;
    public final int variant;

    public CollectorAdapter(FlowCollector downstream, int variant) {
        this.downstream = downstream;
        this.variant = variant;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return this.downstream.emit(value, continuation);
    }
}
