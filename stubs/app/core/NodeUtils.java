package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose material's AlertDialog under the name NodeUtils; see MaterialViews.
public final class NodeUtils {
    private NodeUtils() {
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

    /** Compose UI's requireLayoutNode: the layout node a modifier node sits in. */
    public static UiLayoutNode requireLayoutNode(LayoutAwareNode node) {
        return node.layoutNode;
    }

    /** Compose UI's requireCoordinator(kind): the coordinator placing a modifier node. */
    public static androidx.compose.ui.node.NodeCoordinator requireCoordinator(ModifierNode node, int kind) {
        return node.node.coordinator;
    }
}
