package app.core;

import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

/**
 * Kind 20: the policy page's disposable effect. When the page's URL changes or the page leaves the
 * composition, the web view it held stops loading and is destroyed, and the holder is cleared.
 */
public final class WebViewDisposer implements Function1<Object, Object> {
    private final MutableValue view;
    private final int kind;

    public WebViewDisposer(MutableValue view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        return ((DisposableEffectScope) scope).onDispose(() -> {
            Object held = view.getValue();
            if (held instanceof WebView) {
                ((WebView) held).stopLoading();
                ((WebView) held).destroy();
            }
            view.setValue(null);
            return kotlin.Unit.INSTANCE;
        });
    }
}
