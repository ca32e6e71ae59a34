package app.core;

// Stand-in for Compose foundation's ColumnScopeInstance under the name ColumnScopeRef.
public final class ColumnScopeRef {
    public static final ColumnScopeRef INSTANCE = new ColumnScopeRef();

    private ColumnScopeRef() {
    }
}
