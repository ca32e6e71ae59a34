package app.core;

// Stand-in for Compose's RowScope (the receiver of a row's content lambda) under the name
// RowContext; weighted() is its weight(1f, fill = true), as LayoutWeights.weight makes it.
public interface RowContext {
    static UiModifier weighted() {
        return LayoutWeights.weight();
    }
}
