package app.core;

import kotlin.jvm.functions.Function0;

/** The controls sheet's close button (SettingsPanel, kind 0): runs the screen's dismiss callback. */
public final class DismissAction implements Function0 {
    public final int kind;
    public final Function0 onDismiss;

    public DismissAction(int kind, Function0 onDismiss) {
        this.kind = kind;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        return this.onDismiss.invoke();
    }
}
