package app.core;

// Stand-in for the receiver a layout modifier's measure block runs on, under the name
// LayoutTarget: the measure scope its result is made in.
public final class LayoutTarget {
    public final MeasureScope measureScope;

    public LayoutTarget(MeasureScope measureScope) {
        this.measureScope = measureScope;
    }
}
