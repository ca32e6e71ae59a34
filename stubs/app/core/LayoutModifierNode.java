package app.core;

// Stand-in for Compose UI's LayoutModifierNode: a modifier node that measures its child and answers
// the layout's result.
public interface LayoutModifierNode {
    MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints);
}
