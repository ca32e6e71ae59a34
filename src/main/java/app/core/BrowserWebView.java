package app.core;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import kotlin.Unit;

/**
 * The browser screen's page (BrowserHelpers.BrowserContent): an Android WebView, made once per
 * composition, that becomes the view model's webView. Its client is VideoWebViewClient (page
 * start and finish, the injected scripts, video links, suspicious redirects); the
 * NornerixVideoHandler bridge is attached by the view model for secure pages. The view opens the
 * address the view model holds.
 */
public final class BrowserWebView {
    private BrowserWebView() {
    }

    /**
     * buttonText labels the play button the injected script shows on a page's videos; whether it
     * shows is kept in a state remembered here.
     */
    public static void WebContent(BrowserViewModel viewModel, WebBrowserConfiguration config, String buttonText,
            Object modifier, ComposerState composer, int changed) {
        composer.startReplaceGroup(-1221);
        Object shown = composer.rememberedValue();
        if (shown == EmptySlot.empty) {
            shown = new SnapshotMutableState(Boolean.FALSE, Equivalence.STRUCTURAL);
            composer.updateRememberedValue(shown);
        }
        MutableBooleanState buttonShown = (MutableBooleanState) shown;
        androidx.compose.ui.viewinterop.a_2.b(context -> {
            Context ctx = (Context) context;
            WebView view = new WebView(ctx);
            WebSettings settings = view.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            settings.setUserAgentString(viewModel.getUserAgent());
            view.setWebViewClient(new VideoWebViewClient(viewModel, ctx, buttonShown, buttonText));
            viewModel.webView = view;
            viewModel.loadUrl((String) viewModel.addressState.getValue());
            return view;
        }, modifier, view -> {
            // A desktop-mode toggle changes the user agent the next load sends.
            WebSettings settings = ((WebView) view).getSettings();
            String userAgent = viewModel.getUserAgent();
            if (!userAgent.equals(settings.getUserAgentString())) {
                settings.setUserAgentString(userAgent);
            }
            return Unit.INSTANCE;
        }, composer, 0, 0);
        composer.endReplaceGroup();
    }
}
