package app.core;

// Stand-in for a renamed Compose container the code calls Backdrops.decoration(modifier, flag,
// content): a box, sized by modifier, holding what content emits (the browser's blank-page
// illustration). The flag (defaulted by bit 1 of defaults) is taken and not used; nothing is drawn.
public final class Backdrops {
    private Backdrops() {
    }

    public static void decoration(Object modifier, boolean flag, Object content, ComposerState composer, int changed,
            int defaults) {
        composer.startReplaceGroup(-1281);
        ViewNodes.layout(composer, AxisPolicy.box(null), modifier, (c, ch) -> {
            MaterialViews.invokeContent(content, LayoutWeights.INSTANCE, c);
            return kotlin.Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }
}
