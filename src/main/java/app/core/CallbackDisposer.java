package app.core;

import android.app.Activity;

/** What the pass sign-in's effect leaves to undo: its callback leaves the registry. */
public final class CallbackDisposer implements DisposableEffectResult {
    public final CallbackRegistry registry;
    public final RegisteredCallback callback;
    public final Activity activity;
    public final int kind;

    public CallbackDisposer(CallbackRegistry registry, RegisteredCallback callback, Activity activity, int kind) {
        this.registry = registry;
        this.callback = callback;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void dispose() {
        registry.remove(callback);
    }
}
