package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose material's AlertDialog under the name UiKit; see MaterialViews.
public final class UiKit {
    private UiKit() {
    }

    /** AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, part, part, part, shape/colors..., composer, flags). */
    public static void AlertDialog(Function0<?> onDismissRequest, Object confirmButton, Object modifier, Object dismissButton, Object part1,
            Object part2, Object part3, long color1, long color2, long color3, long color4, Object properties, ComposerState composer,
            int changed, int changed1, int defaults) {
        MaterialViews.alertDialog(onDismissRequest, confirmButton, dismissButton, new Object[] {part1, part2, part3}, composer);
    }

    /** requireCoordinator: the coordinator a modifier node is placed by. */
    public static androidx.compose.ui.node.NodeCoordinator requireCoordinator(ModifierNode node) {
        if (node.coordinator == null) {
            throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        }
        return node.coordinator;
    }

    /** clip(shape): drawing only, no view effect. */
    public static ModifierList clip(Object modifier, Object shape) {
        return ModifierList.of(modifier);
    }
}
