package app.core;

// Stand-in for Compose material's Scaffold under the obfuscated holder g63; see
// CommonUtils.screenScaffold.
public final class g63 {
    public static void b(Object modifier, Object topBar, Object bottomBar, Object snackbarHost, Object floatingActionButton,
            int floatingActionButtonPosition, long containerColor, long contentColor, Object contentWindowInsets, Object content,
            ComposerState composer, int changed) {
        CommonUtils.screenScaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
                containerColor, contentColor, contentWindowInsets, content, composer, changed);
    }

    private g63() {
    }
}
