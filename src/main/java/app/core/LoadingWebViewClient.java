package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client of a plain web page the app shows (kind 0 a policy page, 1 a page opened by
 * address): the loading state is on from the page's start until it has finished. A policy page's
 * view starts transparent and shows once its page has finished.
 */
public final class LoadingWebViewClient extends WebViewClient {
    public final MutableState isLoading;
    public final Context context;
    public final int kind;

    public LoadingWebViewClient(MutableState isLoading, Context context, int kind) {
        this.isLoading = isLoading;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        isLoading.setValue(Boolean.TRUE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        isLoading.setValue(Boolean.FALSE);
        if (kind == 0 && view != null) {
            view.setAlpha(1f);
        }
    }
}
