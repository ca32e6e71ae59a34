package app.core;

/**
 * Stands in for kotlinx.coroutines' internal flow symbols under the renamed class the code calls:
 * UNSET marks a slot that has not received a value yet (kotlinx's UNINITIALIZED), distinct from
 * every value a flow can emit, null included.
 */
public abstract class FlowUtil {
    public static final Object UNSET = new Object() {
        @Override
        public String toString() {
            return "UNSET";
        }
    };

    /**
     * Compose material's BasicAlertDialog under this renamed holder: a Dialog holding content
     * (onDismissRequest, modifier, flag, three unused slots, content, composer, flags); see
     * MaterialViews.
     */
    public static void showDialog(kotlin.jvm.functions.Function0<?> onDismissRequest, Object modifier, boolean flag, Object a,
            Object b, Object c, Object content, ComposerState composer, int changed, int defaults) {
        MaterialViews.dialog(onDismissRequest, content, composer);
    }

    /**
     * Compose material3's IconButton under this renamed holder (onClick, modifier, enabled, colors,
     * interaction source, shape, content, composer, flags, defaults); see IconButtons.
     */
    public static void iconButton(kotlin.jvm.functions.Function0<?> onClick, Object modifier, boolean enabled, Object colors,
            Object interactionSource, Object shape, Object content, ComposerState composer, int changed, int defaults) {
        IconButtons.iconButton(onClick, modifier, enabled, colors, content, composer, changed, defaults);
    }

    /** Compose material's TextButton under this renamed holder; see DeviceWidgets.textButton. */
    public static void textButton(kotlin.jvm.functions.Function0 onClick, Object modifier, boolean enabled, Object shape,
            Object colors, Object elevation, Object content, ComposerState composer, int changed, int defaults) {
        DeviceWidgets.textButton(onClick, modifier, enabled, shape, colors, elevation, content, composer, changed, defaults);
    }

    /**
     * The compiler's composable singleton under this renamed holder for the Link sheet's drag
     * handle: the Surface's content, which draws nothing (LinkScreenLambda's empty kind 14).
     */
    public static final ComposableLambdaHolder surfaceContent = new ComposableLambdaHolder(-1421512414,
            new LinkScreenLambda(14), false);

    /**
     * Compose foundation's LazyLayoutIntervalContent also goes by this name (GridSpanProvider
     * extends it): its items, as intervals of consecutive indices.
     */
    public abstract SpanMap getSpans();

    /** Compose material's OutlinedButton under this renamed holder (the Link screen's public rooms
     *  refresh); see MaterialViews.button. The enabled flag is the default (true) when bit 4 of
     *  defaults is set. */
    public static void ActionButton(kotlin.jvm.functions.Function0 onClick, Object modifier, boolean enabled, Object shape, Object colors,
            Object border, Object content, ComposerState composer, int changed, int defaults) {
        MaterialViews.button(onClick, modifier, (defaults & 4) != 0 || enabled, content, composer);
    }

    private static IconVector trailingIconCache;

    /** The trailing icon of the room access card's device row: a placeholder icon (its path data is
     *  not in the app's sources). */
    public static IconVector trailingIcon() {
        if (trailingIconCache == null) {
            trailingIconCache = new IconBuilder("Rounded.Trailing", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96).build();
        }
        return trailingIconCache;
    }
}
