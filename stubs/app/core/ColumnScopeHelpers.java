package app.core;

import androidx.compose.foundation.layout.LayoutWeightElement;

// Stand-in for Compose foundation's ColumnScope.weight(1f) under the name ColumnScopeHelpers, made
// as LayoutWeights.weight makes it (fill = true).
public final class ColumnScopeHelpers {
    public static ModifierList weight(Object modifier) {
        return ModifierList.with(modifier, new LayoutWeightElement(1.0F, true));
    }

    private ColumnScopeHelpers() {
    }
}
