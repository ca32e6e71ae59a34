package app.core;

// Stand-in for the alignment Compose foundation's Arrangement.spacedBy(space) passes (none: items
// start at the start) under the name NodeLambdas.
public final class NodeLambdas {
    public static final Alignment SPACING_ALIGNMENT = UiFunction.defaultAlignment;

    private NodeLambdas() {
    }
}
