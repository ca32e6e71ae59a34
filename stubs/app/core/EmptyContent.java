package app.core;

// Stand-in under the name EmptyContent for Compose UI's geometry helpers: Offset(x, y) packed (the
// float bits of x high, of y low), Constraints packed (min and max width and height, 16 bits each,
// 0xFFFF for an unbounded maximum) and constrainWidth/constrainHeight; and the account sheets'
// sign-in page (providerView, a WebView) with their retry and cancel button labels.
public final class EmptyContent {
    public static final LabelContent RETRY_CONTENT = new LabelContent(com.segaiteam.sync.R.string.pass_retry);
    public static final LabelContent CANCEL_CONTENT = new LabelContent(com.segaiteam.sync.R.string.common_cancel);

    private static final int INFINITY = Integer.MAX_VALUE;
    private static final int MASK = 0xFFFF;

    private EmptyContent() {
    }

    /**
     * A composable of no arguments that LinkScreenLambda's kind 25 composes again: its body is not
     * in the app's sources, so composing it throws.
     */
    public static void render(int changed, ComposerState composer) {
        throw new UnsupportedOperationException("EmptyContent.render's composable is not in the app's sources");
    }

    public static long offset(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /** Constraints(minWidth, maxWidth, minHeight, maxHeight). */
    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ((long) field(minWidth) << 48) | ((long) field(maxWidth) << 32) | ((long) field(minHeight) << 16) | field(maxHeight);
    }

    /** Constraints.fixed-style from four values in the order the code passes them (min and max width, min and max height). */
    public static long fromLTRB(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return create(minWidth, maxWidth, minHeight, maxHeight);
    }

    public static int minWidth(long constraints) {
        return value((int) (constraints >>> 48) & MASK);
    }

    public static int maxWidth(long constraints) {
        return value((int) (constraints >>> 32) & MASK);
    }

    public static int minHeight(long constraints) {
        return value((int) (constraints >>> 16) & MASK);
    }

    public static int maxHeight(long constraints) {
        return value((int) constraints & MASK);
    }

    /** constrainWidth: width held to the constraints' width range. */
    public static int adjustX(int width, long constraints) {
        return Math.max(minWidth(constraints), Math.min(maxWidth(constraints), width));
    }

    /** constrainHeight: height held to the constraints' height range. */
    public static int adjustY(int height, long constraints) {
        return Math.max(minHeight(constraints), Math.min(maxHeight(constraints), height));
    }

    private static int field(int v) {
        if (v == INFINITY || v >= MASK) {
            return MASK;
        }
        return Math.max(0, v);
    }

    private static int value(int f) {
        return f == MASK ? INFINITY : f;
    }

    /**
     * The sign-in provider's page at url in a WebView: a page load runs onStarted and onFinished, a
     * failed load of the page gives onError ErrorMessages.PAGE_LOAD_ERROR, and the redirect to
     * nornerix://auth is handed to onResult(scope, uri, onError) instead of being loaded.
     */
    public static void providerView(String url, boolean loading, kotlinx.coroutines.CoroutineScope scope,
            kotlin.jvm.functions.Function3 onResult, kotlin.jvm.functions.Function1 onError,
            kotlin.jvm.functions.Function0 onStarted, kotlin.jvm.functions.Function0 onFinished, Object modifier,
            ComposerState composer, int changed, int defaults) {
        if (url == null) {
            return;
        }
        ViewNodes.androidView(composer, (kotlin.jvm.functions.Function1<android.content.Context, android.view.View>) context -> {
            android.webkit.WebView view = new android.webkit.WebView(context);
            view.setWebViewClient(new android.webkit.WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, android.webkit.WebResourceRequest request) {
                    android.net.Uri uri = request.getUrl();
                    if ("nornerix".equals(uri.getScheme()) && "auth".equals(uri.getHost())) {
                        onResult.invoke(scope, uri, onError);
                        return true;
                    }
                    return false;
                }

                @Override
                public void onPageStarted(android.webkit.WebView webView, String pageUrl, android.graphics.Bitmap favicon) {
                    onStarted.invoke();
                }

                @Override
                public void onPageFinished(android.webkit.WebView webView, String pageUrl) {
                    onFinished.invoke();
                }

                @Override
                public void onReceivedError(android.webkit.WebView webView, android.webkit.WebResourceRequest request,
                        android.webkit.WebResourceError error) {
                    if (request.isForMainFrame()) {
                        onError.invoke(ErrorMessages.PAGE_LOAD_ERROR);
                    }
                }
            });
            view.loadUrl(url);
            return view;
        }, modifier);
    }

    /**
     * The list content ComposeLambda2's kind 0 composes (list, back, init, callback and dispose
     * handlers, its ContentState): its body is not in the app's sources, so composing it throws.
     */
    public static void renderContent(java.util.List<?> list, kotlin.jvm.functions.Function0<?> onBackPressed,
            kotlin.jvm.functions.Function1<?, ?> onInit, kotlin.jvm.functions.Function1<?, ?> callback,
            kotlin.jvm.functions.Function0<?> onDispose, ContentState state, ComposerState composer, int changed) {
        throw new UnsupportedOperationException("ComposeLambda2's list content is not in the app's sources");
    }
}
