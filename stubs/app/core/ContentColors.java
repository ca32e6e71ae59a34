package app.core;

// Stand-in for Compose material's LocalContentColor under the holder name ContentColors: the
// colour content takes (a boxed ColorValues), Color.Black unless a parent provides another.
public final class ContentColors {
    public static final CompositionLocal contentColor = new CompositionLocal("LocalContentColor",
            () -> new ColorValues(ColorValues.BLACK));

    private ContentColors() {
    }
}
