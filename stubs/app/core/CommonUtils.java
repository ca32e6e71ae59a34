package app.core;

// Stand-in for Compose material's Scaffold under the renamed holder name CommonUtils; see
// MaterialViews.
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Scaffold(modifier, topBar, bottomBar, snackbarHost, fab, fabPosition, containerColor, contentColor, insets, content, composer, changed). */
    public static void screenScaffold(Object modifier, Object topBar, Object bottomBar, Object snackbarHost, Object floatingActionButton,
            int floatingActionButtonPosition, long containerColor, long contentColor, Object contentWindowInsets, Object content,
            ComposerState composer, int changed) {
        MaterialViews.scaffold(modifier, topBar, bottomBar, floatingActionButton, content, composer);
    }
}
