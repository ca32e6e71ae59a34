package app.core;

// Stand-in for Compose foundation's WindowInsets under the name InsetsValues: the inset on each
// side in pixels. The code names the four getters two ways: measure/minWidth/maxWidth/maxHeight
// (getLeft, getTop, getRight, getBottom) where it implements them, and startInsetFor/startInset/
// endInsetFor/endInset where InsetsPaddingValues reads them.
public interface InsetsValues {
    /** getLeft(density, layoutDirection). */
    int measure(ScreenDensity density, DensityScale layoutDirection);

    /** getTop(density). */
    int minWidth(ScreenDensity density);

    /** getRight(density, layoutDirection). */
    int maxWidth(ScreenDensity density, DensityScale layoutDirection);

    /** getBottom(density). */
    int maxHeight(ScreenDensity density);

    default int startInsetFor(Density density, DensityScale layoutDirection) {
        return measure(density, layoutDirection);
    }

    default int startInset(Density density) {
        return minWidth(density);
    }

    default int endInsetFor(Density density, DensityScale layoutDirection) {
        return maxWidth(density, layoutDirection);
    }

    default int endInset(Density density) {
        return maxHeight(density);
    }
}
