package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose material's AlertDialog under the name UiComponents: the same members as
// NodeUtils, which serves them.
public final class UiComponents {
    private UiComponents() {
    }

    public static void alertDialog(Function0<?> onDismissRequest, Object confirmButton, Object modifier, Object dismissButton, Object part1,
            Object part2, Object part3, long color1, long color2, long color3, long color4, Object properties, ComposerState composer,
            int changed, int changed1, int defaults) {
        NodeUtils.alertDialog(onDismissRequest, confirmButton, modifier, dismissButton, part1, part2, part3, color1, color2, color3,
                color4, properties, composer, changed, changed1, defaults);
    }

    public static ModifierList clip(Object modifier, Object shape) {
        return NodeUtils.clip(modifier, shape);
    }
}
