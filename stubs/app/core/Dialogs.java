package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose UI's Dialog under the name Dialogs; see MaterialViews.
public final class Dialogs {
    private Dialogs() {
    }

    /** Dialog(onDismissRequest, properties, content, composer, changed, defaults). */
    public static void dialog(Function0<?> onDismissRequest, Object properties, Object content, ComposerState composer, int changed, int defaults) {
        MaterialViews.dialog(onDismissRequest, content, composer);
    }
}
