package app.core;

// Stand-in for Compose UI's LineHeightStyle under the name LineSpacingStyle: where the extra line
// height goes (alignment) and which line edges are trimmed.
public final class LineSpacingStyle {
    public final int alignment;
    public final Object trim;

    public LineSpacingStyle(int alignment, Object trim) {
        this.alignment = alignment;
        this.trim = trim;
    }
}
