package app.core;

// Stand-in for a renamed holder of Compose helpers: Offset(x, y) packing and material's Card (a
// plain column node holding the content); RectangleShape, CoroutineContext.plus and ensureActive.
public final class CommonOps {
    private CommonOps() {
    }

    /** RectangleShape. */
    public static final ShapeValue RECTANGLE = Shapes.rectangle;

    /** CoroutineContext.plus. */
    public static kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context,
            kotlin.coroutines.CoroutineContext other) {
        return context.plus(other);
    }

    /** kotlinx.coroutines' CoroutineContext.ensureActive(): throws the job's cancellation. */
    public static void ensureActive(kotlin.coroutines.CoroutineContext context) {
        kotlinx.coroutines.JobKt.ensureActive(context);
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
