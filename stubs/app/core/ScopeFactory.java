package app.core;

// Stand-in for Compose foundation's RoundedCornerShape(percent = 50) under its renamed holder.
// Shapes are kept on modifiers, not drawn.
public final class ScopeFactory {
    public static final Object shape = new Object() {
        @Override
        public String toString() {
            return "RoundedCornerShape(50%)";
        }
    };

    /** RectangleShape, the shape of a plain background. */
    public static final Object rectangleShape = new Object() {
        @Override
        public String toString() {
            return "RectangleShape";
        }
    };

    /** RectangleShape again, under the name a card's background reads it. */
    public static final Object backgroundShape = rectangleShape;

    private ScopeFactory() {
    }

    /**
     * finalConstraints(constraints, softWrap, overflow, maxIntrinsicWidth) of Compose foundation's
     * text layout: the width is the constraints' maximum when soft wrap or ellipsis (overflow 2)
     * makes it matter and it is bounded, else the text's widest, held to the constraints' width
     * range; no minimum width or height, the maximum height kept.
     */
    public static long computeLayoutSize(long constraints, boolean softWrap, int overflow, float maxIntrinsicWidth) {
        int minWidth = EmptyContent.minWidth(constraints);
        int maxWidth = (softWrap || overflow == 2) ? EmptyContent.maxWidth(constraints) : Integer.MAX_VALUE;
        int width = minWidth == maxWidth ? maxWidth
                : Math.max(minWidth, Math.min(maxWidth, Closeables.ceilToInt(maxIntrinsicWidth)));
        return EmptyContent.create(0, width, 0, EmptyContent.maxHeight(constraints));
    }

    /**
     * Composables of no arguments that LinkScreenLambda's kinds 26 to 28 compose again: their
     * bodies are not in the app's sources, so composing one throws.
     */
    public static void renderPrimary(int changed, ComposerState composer) {
        throw new UnsupportedOperationException("ScopeFactory.renderPrimary's composable is not in the app's sources");
    }

    public static void renderSecondary(int changed, ComposerState composer) {
        throw new UnsupportedOperationException("ScopeFactory.renderSecondary's composable is not in the app's sources");
    }

    private static IconVector battery30IconCache;

    /** Rounded.Battery2Bar: a placeholder icon (its path data is not in the app's sources). */
    public static IconVector battery30Icon() {
        if (battery30IconCache == null) {
            battery30IconCache = new IconBuilder("Rounded.Battery2Bar", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96).build();
        }
        return battery30IconCache;
    }

    /** MainActivity's sign-in screen: the app's own, in StartScreens.signIn. */
    public static void signInContent(kotlin.jvm.functions.Function0 onDone, ComposerState composer, int changed) {
        StartScreens.signIn(onDone, composer);
    }

    /** The app's primary button (the room access card's sign-in, upgrade and retry): the label,
     *  disabled unless enabled; while loading it shows a progress indicator instead of the label. */
    public static void PrimaryButton(String label, boolean enabled, boolean loading, kotlin.jvm.functions.Function0 onClick,
            ComposerState composer, int changed) {
        MaterialViews.button(onClick, null, enabled, (kotlin.jvm.functions.Function2<Object, Object, Object>) (c, ch) -> {
            if (loading) {
                MaterialViews.progress(null, (ComposerState) c);
            } else {
                MaterialViews.text(label, null, (ComposerState) c);
            }
            return kotlin.Unit.INSTANCE;
        }, composer);
    }
}
