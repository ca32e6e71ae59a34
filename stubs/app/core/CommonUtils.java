package app.core;

// Stand-in for Compose material's Scaffold under the renamed holder name CommonUtils; see
// MaterialViews. Also holds, under the same name, a sheet's window insets (none here: the
// stand-in's sheet is a Dialog), RectangleShape as a background shape, and kotlinx coroutines'
// CoroutineContext.isActive.
public final class CommonUtils {
    public static final Insets sheetInsets = new Insets(0f, 0f, 0f, 0f);
    public static final ShapeValue backgroundShape = Shapes.rectangle;

    public static boolean isActive(kotlin.coroutines.CoroutineContext context) {
        return kotlinx.coroutines.JobKt.isActive(context);
    }

    private CommonUtils() {
    }

    /** Scaffold(modifier, topBar, bottomBar, snackbarHost, fab, fabPosition, containerColor, contentColor, insets, content, composer, changed). */
    public static void screenScaffold(Object modifier, Object topBar, Object bottomBar, Object snackbarHost, Object floatingActionButton,
            int floatingActionButtonPosition, long containerColor, long contentColor, Object contentWindowInsets, Object content,
            ComposerState composer, int changed) {
        MaterialViews.scaffold(modifier, topBar, bottomBar, floatingActionButton, content, composer);
    }
}
