package app.core;

// Stand-in for Compose foundation's rowMeasurePolicy(horizontalArrangement, verticalAlignment)
// under its renamed holder; see AxisPolicy. It also holds the app's errorMessageRes, which the
// upgrade form calls under this holder's name.
public final class LayoutHelpers {
    private LayoutHelpers() {
    }

    public static RowLayoutPolicy measurePolicy(Object arrangement, Object alignment, ComposerState composer, int changed) {
        return AxisPolicy.row(arrangement, alignment);
    }

    /**
     * Box's placeInBox: the child placed in the box (boxWidth by boxHeight) where the alignment
     * (an Alignment's biases; top start otherwise) puts it, mirrored right to left.
     * The child's own alignment (its measurable's parent data) is not kept by the stand-in.
     */
    public static void place(Placer placer, Placeable placeable, Constraints measurable, LayoutDir layoutDirection, int boxWidth,
            int boxHeight, Object alignment) {
        Alignment align = alignment instanceof Alignment ? (Alignment) alignment : Alignment.TOP_START;
        float horizontal = layoutDirection == LayoutDir.Rtl ? -align.horizontal : align.horizontal;
        float centerX = (boxWidth - placeable.width) / 2f;
        float centerY = (boxHeight - placeable.height) / 2f;
        placer.place(placeable, Math.round(centerX * (1 + horizontal)), Math.round(centerY * (1 + align.vertical)));
    }

    /** Compose UI's findRootCoordinates: walks up to the coordinator with no parent. */
    public static LayoutCoordinatesRef findRoot(androidx.compose.ui.node.NodeCoordinator coordinator) {
        androidx.compose.ui.node.NodeCoordinator root = coordinator;
        while (root.y != null) {
            root = root.y;
        }
        return root;
    }

    /** Arrangement.SpaceBetween and Arrangement.Start, kept on the layout policy. */
    public static final MarkerObject spaceBetween = new MarkerObject() {
        @Override
        public String toString() {
            return "Arrangement.SpaceBetween";
        }
    };
    public static final MarkerObject startArrangement = new MarkerObject() {
        @Override
        public String toString() {
            return "Arrangement.Start";
        }
    };

    /** rememberCompositionContext(): the stand-in hands on the composer's own parent context. */
    public static CompositionParent rememberParentContext(ComposerState composer) {
        return composer.parentContext;
    }

    /**
     * The string resource for an account error code: a cancelled sign-in (the codes ApiClient
     * treats as cancelled) reads as cancelled, any other code as an unknown error.
     */
    public static int errorMessageRes(String code) {
        switch (code.toLowerCase(java.util.Locale.ROOT)) {
            case "access_denied":
            case "user_cancelled":
            case "user_canceled":
            case "cancelled":
            case "canceled":
                return com.segaiteam.sync.R.string.generic_error_user_canceled;
            default:
                return com.segaiteam.sync.R.string.default_error_msg;
        }
    }
}
