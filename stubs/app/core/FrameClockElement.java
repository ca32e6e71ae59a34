package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

// Stand-in for the context element a composition scope carries its frame clock in (Compose's
// rememberCoroutineScope): the clock under SharedConstants.frameClockKey, or nothing when the
// parent context had none.
public final class FrameClockElement implements CoroutineContext.Element {
    public final FrameClock clock;

    public FrameClockElement(FrameClock clock) {
        this.clock = clock;
    }

    @Override
    public CoroutineContext.Key getKey() {
        return SharedConstants.frameClockKey;
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return key == SharedConstants.frameClockKey ? clock : null;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return key == SharedConstants.frameClockKey ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return kotlin.coroutines.CoroutineContext.DefaultImpls.plus(this, context);
    }
}
