package app.core;

import kotlin.coroutines.Continuation;

/**
 * Stands in for the coroutines collector that forwards each value to a downstream collector
 * (TaskDispatcher's flow role wraps its collector in one). The second argument is the value the
 * collector skips (null skips none).
 */
public final class ForwardingCollector implements StreamCollector {
    public final StreamCollector downstream;
    public final Object skipped;
    public final int kind;

    public ForwardingCollector(StreamCollector downstream, Object skipped, int kind) {
        this.downstream = downstream;
        this.skipped = skipped;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        if (this.skipped != null && this.skipped.equals(value)) {
            return kotlin.Unit.INSTANCE;
        }
        return this.downstream.emit(value, continuation);
    }
}
