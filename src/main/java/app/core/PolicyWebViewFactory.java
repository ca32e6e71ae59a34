package app.core;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.functions.Function1;

/**
 * The policy page's view factory: a web view showing the bundled page of the document, published
 * to the view holder, that turns the loading state off once the page has finished. The browser
 * area's MultiTask kind 5 builds the same view; when it joins the build, PolicyWebView can use it.
 */
public final class PolicyWebViewFactory implements Function1<Object, Object> {
    private final MutableValue view;
    private final PolicyDocument document;
    private final MutableValue loading;
    private final Context context;

    public PolicyWebViewFactory(MutableValue view, PolicyDocument document, MutableValue loading, Context context) {
        this.view = view;
        this.document = document;
        this.loading = loading;
        this.context = context;
    }

    @Override
    public Object invoke(Object ctx) {
        WebView webView = new WebView((Context) ctx);
        view.setValue(webView);
        webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView v, String url) {
                loading.setValue(Boolean.FALSE);
            }
        });
        String url;
        if (document == PolicyDocument.USER_AGREEMENT) {
            url = "file:///android_asset/policies/app_user_agreement.html";
        } else {
            url = "file:///android_asset/policies/app_privacy_policy.html";
        }
        webView.loadUrl(url);
        return webView;
    }
}
