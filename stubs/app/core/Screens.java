package app.core;

// Stand-in for Compose foundation's Box(modifier) { content } under the name
// Screens.ScreenContainer; the content gets the box scope (LayoutWeights.INSTANCE).
public final class Screens {
    private Screens() {
    }

    public static void ScreenContainer(Object modifier, Object content, ComposerState composer, int changed, int defaults) {
        composer.startReplaceGroup(-1120);
        ViewNodes.layout(composer, AxisPolicy.box(null), modifier, (c, changed2) -> {
            MaterialViews.invokeContent(content, LayoutWeights.INSTANCE, c);
            return kotlin.Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }
}
