package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Stand-in for Compose UI's Popup DisposableEffect body (kind 1 of a renamed lambda holder): shows
// the popup and, on dispose, disposes its composition and closes it.
public final class PopupDisposer implements Function1 {
    public final PopupWindowHost host;
    public final int kind;

    public PopupDisposer(PopupWindowHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        host.show();
        return ((DisposableEffectScope) scope).onDispose(() -> {
            host.contentView.disposeComposition();
            host.dismiss();
            return Unit.INSTANCE;
        });
    }
}
