package app.core;

// Stand-in for Compose foundation's RowScopeInstance / ColumnScopeInstance / BoxScopeInstance:
// the receiver a layout's content lambda gets. align/weight give modifiers.
public final class RowScopeInstance {
    public static final RowScopeInstance INSTANCE = new RowScopeInstance();

    private RowScopeInstance() {
    }

    public ModifierList weight(Object modifier, float weight, boolean fill) {
        return ModifierList.with(modifier, new ModifierElements.Weight(weight));
    }

    public ModifierList align(Object modifier, Object alignment) {
        return ModifierList.of(modifier);
    }
}
