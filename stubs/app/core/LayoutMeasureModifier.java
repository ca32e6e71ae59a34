package app.core;

// Stand-in for Compose UI's LayoutModifier (the element form of a layout modifier) under the name
// LayoutMeasureModifier: it measures its child and answers the layout's result.
public interface LayoutMeasureModifier {
    MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints);
}
