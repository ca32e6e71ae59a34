package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose material's ModalBottomSheet under the name SheetKit: a Dialog holding the
// sheet's content; see MaterialViews.
public final class SheetKit {
    private SheetKit() {
    }

    /** ModalBottomSheet(onDismissRequest, modifier, sheetState, maxWidth, shape, colors..., dragHandle, insets, properties, content, composer, flags). */
    public static void bottomSheet(Function0<?> onDismissRequest, Object modifier, Object sheetState, float sheetMaxWidth, Object shape,
            long containerColor, long contentColor, long scrimColor, Object dragHandle, Object windowInsets, Object properties,
            Object content, ComposerState composer, int changed, int defaults) {
        MaterialViews.dialog(onDismissRequest, content, composer);
    }

    /** rememberModalBottomSheetState(skipPartiallyExpanded, ...) by mask: a plain sheet state. */
    public static SheetStateRef rememberState(int changed, int mask, ComposerState composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerConstants.EMPTY) {
            remembered = new SheetStateRef();
            composer.updateRememberedValue(remembered);
        }
        return (SheetStateRef) remembered;
    }
}
