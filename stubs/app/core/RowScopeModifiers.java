package app.core;

// Stand-in for Compose foundation's RowScope.weight(1f) under the name RowScopeModifiers; see RowContext.
public final class RowScopeModifiers {
    public static UiModifier weightOne() {
        return RowContext.weighted();
    }

    private RowScopeModifiers() {
    }
}
