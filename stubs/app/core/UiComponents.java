package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose material's AlertDialog under the name UiComponents; see MaterialViews.
public final class UiComponents {
    private UiComponents() {
    }

    /** alertDialog(onDismissRequest, confirmButton, modifier, dismissButton, part, part, part, shape/colors..., composer, flags). */
    public static void alertDialog(Function0<?> onDismissRequest, Object confirmButton, Object modifier, Object dismissButton, Object part1,
            Object part2, Object part3, long color1, long color2, long color3, long color4, Object properties, ComposerState composer,
            int changed, int changed1, int defaults) {
        MaterialViews.alertDialog(onDismissRequest, confirmButton, dismissButton, new Object[] {part1, part2, part3}, composer);
    }

    /** clip(shape): drawing only, no view effect. */
    public static ModifierList clip(Object modifier, Object shape) {
        return ModifierList.of(modifier);
    }
}
