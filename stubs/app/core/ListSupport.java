package app.core;

// Stand-in for a renamed holder: the Rounded.Battery6Bar icon (a placeholder: its path data is not
// in the app's sources) and Compose runtime's Operations.setObject.
public final class ListSupport {
    private static IconVector battery85IconCache;

    private ListSupport() {
    }

    public static IconVector battery85Icon() {
        if (battery85IconCache == null) {
            battery85IconCache = new IconBuilder("Rounded.Battery6Bar", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                    .build();
        }
        return battery85IconCache;
    }

    /** Sets object argument index of the operation just pushed. */
    public static void setArgument(OpQueue operations, int index, Object value) {
        operations.setObject(index, value);
    }

    /** Compose foundation's lazyLayoutBeyondBoundsModifier: nothing is laid out beyond bounds here. */
    public static UiModifier scrollableContainer(UiModifier modifier, ListScrollInfo scrollInfo, Object beyondBoundsInfo,
            LayoutDir layoutDirection, Object orientation, boolean enabled, ComposerState composer, int changed) {
        return modifier;
    }
}
