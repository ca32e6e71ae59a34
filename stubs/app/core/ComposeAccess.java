package app.core;

// Stand-in for the result of Compose UI's layout(width, height) { placement } under the name
// ComposeAccess: the size, alignment lines and placement block (kind 12: the empty layout's
// result, 0 x 0 with nothing to place).
public final class ComposeAccess implements MeasureResult {
    public final int kind;
    public final int width;
    public final int height;
    public final AlignmentLines alignmentLines;
    public final Object placementBlock;

    /** WindowInsetsHolder.current(), as the browser screen reaches it; see ViewCache. */
    public static ViewCache current(ComposerState composer) {
        return ViewCache.current(composer);
    }

    public ComposeAccess(int kind) {
        this.kind = kind;
        this.width = 0;
        this.height = 0;
        this.alignmentLines = AlignmentLines.EMPTY;
        this.placementBlock = null;
    }

    public ComposeAccess(int width, int height, AlignmentLines alignmentLines, Object placementBlock) {
        this.kind = 0;
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.placementBlock = placementBlock;
    }
}
