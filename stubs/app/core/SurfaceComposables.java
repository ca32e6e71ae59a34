package app.core;

// Stand-in for Compose material's Surface under the name SurfaceComposables: a box node (by the
// modifier) holding the content. Shape, colors, elevation and border are taken, not drawn.
public final class SurfaceComposables {
    private SurfaceComposables() {
    }

    /** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults). */
    public static void surface(Object modifier, Object shape, long color, long contentColor, float tonalElevation,
            float shadowElevation, Object border, Object content, ComposerState composer, int changed, int defaults) {
        composer.startReplaceGroup(-1203);
        ViewNodes.layout(composer, AxisPolicy.box(Alignment.TOP_START), modifier, (c, flags) -> {
            MaterialViews.invokeContent(content, null, c);
            return kotlin.Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }
}
