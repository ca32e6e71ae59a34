package app.core;

// Stand-in for Compose UI's MeasurePolicy: measures a layout's children in a measure scope and
// answers the result. The views lay themselves out here, so no node calls one; a layout node
// whose policy is not a box, column or row shows as a column.
public interface MeasurePolicy {
    MeasureResult measure(MeasureScope scope);
}
