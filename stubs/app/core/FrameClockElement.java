package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

// Stand-in for the context element a composition scope carries its frame clock in (Compose's
// rememberCoroutineScope): under SharedConstants.frameClockKey it stands for the parent's clock
// (null when the parent context had none).
public final class FrameClockElement implements CoroutineContext.Element, FrameClock {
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
        return key == SharedConstants.frameClockKey ? this : null;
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
