package app.core;

// Stand-in for the card styling of Compose material's Surface/Card as a modifier (shape,
// background, elevation by the given size) under the name SurfaceKit: views draw none of it.
public final class SurfaceKit {
    private SurfaceKit() {
    }

    public static ModifierList styledCard(Object modifier, int cornerRadius) {
        return ModifierList.of(modifier);
    }

    /** Box(modifier, propagateMinConstraints, content) by flags: a box node with the content. */
    public static void boxContainer(Object modifier, boolean propagateMinConstraints, Object content,
            ComposerState composer, int changed, int defaults) {
        composer.startReplaceGroup(-1202);
        ViewNodes.layout(composer, AxisPolicy.box(Alignment.TOP_START), modifier, (c, flags) -> {
            MaterialViews.invokeContent(content, LayoutWeights.INSTANCE, c);
            return kotlin.Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }
}
