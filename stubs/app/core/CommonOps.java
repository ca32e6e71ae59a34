package app.core;

// Stand-in for a renamed holder of Compose helpers: Offset(x, y) packing and material's Card (a
// plain column node holding the content).
public final class CommonOps {
    private CommonOps() {
    }

    public static long packOffset(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    /** Card(modifier, colors, content) by flags: a box node with the modifier; content is the
     *  card's composable lambda (column scope, composer, changed). */
    public static void card(Object modifier, Object colors, Object content, ComposerState composer, int changed) {
        composer.startReplaceGroup(-1201);
        ViewNodes.layout(composer, AxisPolicy.column(null, null), modifier, (c, flags) -> {
            MaterialViews.invokeContent(content, LayoutWeights.INSTANCE, c);
            return kotlin.Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }
}
