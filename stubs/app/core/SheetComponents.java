package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose material's ModalBottomSheet under the name SheetComponents: a Dialog holding the
// sheet's content; see MaterialViews.
public final class SheetComponents {
    private SheetComponents() {
    }

    /** ModalBottomSheet(onDismissRequest, modifier, sheetState, maxWidth, shape, colors..., dragHandle, insets, properties, content, composer, flags). */
    public static void modalSheet(Function0<?> onDismissRequest, Object modifier, Object sheetState, float sheetMaxWidth, Object shape,
            long containerColor, long contentColor, long scrimColor, Object dragHandle, Object windowInsets, Object properties,
            Object content, ComposerState composer, int changed, int defaults) {
        MaterialViews.dialog(onDismissRequest, content, composer);
    }

    /** rememberModalBottomSheetState(skipPartiallyExpanded, ...) with the defaults mask; see SheetKit. */
    public static SheetStateRef rememberSheetState(int changed, int mask, ComposerState composer) {
        return SheetKit.rememberState(changed, mask, composer);
    }
}
