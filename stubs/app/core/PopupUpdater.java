package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Stand-in for Compose UI's Popup SideEffect body (kind 4 of a renamed lambda holder): hands the
// popup its current callbacks and settings after each composition.
public final class PopupUpdater implements Function0 {
    public final PopupWindowHost host;
    public final Function0 onDismiss;
    public final PopupSettings settings;
    public final LayoutDir layoutDirection;
    public final int kind;

    public PopupUpdater(PopupWindowHost host, Function0 onDismiss, PopupSettings settings, LayoutDir layoutDirection,
            int kind) {
        this.host = host;
        this.onDismiss = onDismiss;
        this.settings = settings;
        this.layoutDirection = layoutDirection;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        host.updateParameters(onDismiss, settings, layoutDirection);
        return Unit.INSTANCE;
    }
}
