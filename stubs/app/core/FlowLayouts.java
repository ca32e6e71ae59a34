package app.core;

// Stand-in for Compose foundation's columnMeasurePolicy under the name FlowLayouts; see ColumnLayout.
public final class FlowLayouts extends ColumnLayout {
    private FlowLayouts() {
    }
}
