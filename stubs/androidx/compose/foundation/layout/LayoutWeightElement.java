package androidx.compose.foundation.layout;

import java.util.Collections;
import java.util.List;

import app.core.LayoutModifier;
import app.core.ModifierChain;
import app.core.ModifierElements;
import app.core.ModifierRoot;
import app.core.PaddingModifier;
import app.core.UiModifier;

// Stand-in for Compose foundation's LayoutWeightElement (RowScope/ColumnScope weight): a modifier
// of one element; the view node gives its view this weight in its LinearLayout.
public final class LayoutWeightElement extends ModifierElements.Weight implements UiModifier, ModifierChain, PaddingModifier,
        LayoutModifier, ModifierRoot {
    public final boolean fill;

    public LayoutWeightElement(float weight, boolean fill) {
        super(weight);
        this.fill = fill;
    }

    @Override
    public List<Object> elements() {
        return Collections.singletonList(this);
    }
}
