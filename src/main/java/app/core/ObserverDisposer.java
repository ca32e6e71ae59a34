package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * What a lifecycle-observing effect leaves to undo (kind names the effect: 0 the player and
 * settings, 3 the Bluetooth receiver, 6 the scanner): the same observer it added leaves the
 * owner's lifecycle. The Bluetooth receiver (kind 3) also stops listening then, as leaving the
 * lifecycle sends it no event.
 */
public final class ObserverDisposer implements DisposableEffectResult {
    public final LifecycleOwner owner;
    public final int kind;
    public final LifecycleEventObserver observer;

    public ObserverDisposer(LifecycleOwner owner, int kind, LifecycleEventObserver observer) {
        this.owner = owner;
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public void dispose() {
        owner.getLifecycle().removeObserver(observer);
        if (kind == 3) {
            observer.onStateChanged(owner, Lifecycle.Event.ON_DESTROY);
        }
    }
}
