package app.core;

// Stand-in for Compose UI's Offset(x, y) packing and foundation's Box(modifier, contentAlignment,
// content) under the holder the indicator and progress bar call.
public final class CanvasHelpers {
    /** Offset(x, y): x's float bits in the high word, y's in the low word. */
    public static long offset(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /** Box(modifier, contentAlignment, content). */
    public static void layoutBox(Object modifier, Object contentAlignment, Object content, ComposerState composer, int changed) {
        ViewNodes.layout(composer, AxisPolicy.box(contentAlignment != null ? contentAlignment : Alignment.TOP_START), modifier,
                (c, ch) -> {
                    MaterialViews.invokeContent(content, BoxScopeHolder.INSTANCE, c);
                    return kotlin.Unit.INSTANCE;
                });
    }

    /** The BoxScope a box's content receives. */
    public static final class BoxScopeHolder {
        public static final BoxScopeHolder INSTANCE = new BoxScopeHolder();
    }

    private CanvasHelpers() {
    }
}
