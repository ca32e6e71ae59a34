package app.core;

// Stand-in for Compose UI's MeasureScope: the scope a measure policy measures in. layout(width,
// height, alignmentLines, placementBlock) makes the result; the views lay themselves out here, so
// the block is kept and not run. Its layout direction comes from whoever measures.
public interface MeasureScope {
    /** The layout direction the measure runs in (IntrinsicMeasureScope.layoutDirection). */
    LayoutDir getLayoutDirection();

    default MeasureResult layout(int width, int height, AlignmentLines alignmentLines, OneArgCallback placementBlock) {
        return new ComposeAccess(width, height, alignmentLines, placementBlock);
    }
}
