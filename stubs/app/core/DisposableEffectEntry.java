package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Stand-in for Compose runtime's DisposableEffectImpl: once remembered, runs effect with the
// effect scope; what it answers (a DisposableEffectResult, a DisposableHandle, a Function0, a
// Runnable or the app's Releasable) is disposed when the entry is forgotten.
public final class DisposableEffectEntry implements RememberObserver {
    private final Function1 effect;
    private Object result;

    public DisposableEffectEntry(Function1 effect) {
        this.effect = effect;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onRemembered() {
        result = effect.invoke(DisposableEffectScope.INSTANCE);
    }

    @Override
    public void onForgotten() {
        Object r = result;
        result = null;
        if (r instanceof DisposableEffectResult) {
            ((DisposableEffectResult) r).dispose();
        } else if (r instanceof kotlinx.coroutines.DisposableHandle) {
            ((kotlinx.coroutines.DisposableHandle) r).dispose();
        } else if (r instanceof Function0) {
            ((Function0<?>) r).invoke();
        } else if (r instanceof Runnable) {
            ((Runnable) r).run();
        } else if (r instanceof Releasable) {
            ((Releasable) r).release();
        }
    }
}
