package app.core;

// Stand-in for Compose UI's Offset(x, y) packing and foundation's BoxWithConstraints(modifier,
// contentAlignment, content) under the holder the vibration mode indicator calls.
public final class CanvasHelpers {
    /** Offset(x, y): x's float bits in the high word, y's in the low word. */
    public static long offset(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /**
     * BoxWithConstraints(modifier, contentAlignment, content): the content's scope holds the width
     * the modifier sets (the stand-in measures nothing), unbounded when it sets none.
     */
    public static void layoutBox(Object modifier, Object contentAlignment, Object content, ComposerState composer, int changed) {
        float width = Float.POSITIVE_INFINITY;
        for (Object element : modifier instanceof ModifierList ? ((ModifierList) modifier).elements() : java.util.List.of()) {
            if (element instanceof ModifierElements.Size && ((ModifierElements.Size) element).width >= 0) {
                width = ((ModifierElements.Size) element).width;
            }
        }
        androidx.compose.foundation.layout.c scope = new androidx.compose.foundation.layout.c(width);
        ViewNodes.layout(composer, AxisPolicy.box(contentAlignment != null ? contentAlignment : Alignment.TOP_START), modifier,
                (c, ch) -> {
                    MaterialViews.invokeContent(content, scope, c);
                    return kotlin.Unit.INSTANCE;
                });
    }

    private CanvasHelpers() {
    }
}
