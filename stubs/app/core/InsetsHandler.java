package app.core;

// Stand-in for Compose foundation's windowInsetsPadding element under the name InsetsHandler:
// the insets a node is padded by (kind 5: the insets given; kind 0: safeDrawing, the host's).
// Kept on the modifier chain; the stand-in's views take no padding from it.
public final class InsetsHandler {
    public final int kind;
    public final InsetsValues insets;

    public InsetsHandler(int kind, InsetsValues insets) {
        this.kind = kind;
        this.insets = insets;
    }
}
