package app.core;

import android.app.Activity;

/**
 * What the room access check's effect leaves to undo: its callback leaves the registry. It also
 * holds the view model; what it does with it on leaving is not in the app's sources.
 */
public final class ResultCallbackDisposer implements DisposableEffectResult {
    public final CallbackRegistry registry;
    public final RegisteredCallback callback;
    public final Activity activity;
    public final RoomAccessViewModel viewModel;
    public final int kind;

    public ResultCallbackDisposer(CallbackRegistry registry, RegisteredCallback callback, Activity activity,
            RoomAccessViewModel viewModel, int kind) {
        this.registry = registry;
        this.callback = callback;
        this.activity = activity;
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void dispose() {
        registry.remove(callback);
    }
}
