package androidx.compose.foundation.layout;

import java.util.Collections;
import java.util.List;

import app.core.LayoutModifier;
import app.core.ModifierChain;
import app.core.ModifierElements;
import app.core.ModifierRoot;
import app.core.PaddingModifier;
import app.core.UiModifier;

// Stand-in for Compose foundation's FillElement (fillMaxWidth / fillMaxHeight / fillMaxSize): a
// modifier of one element; the view node makes its view match the parent on the filled axes.
public final class FillElement extends ModifierElements.Fill implements UiModifier, ModifierChain, PaddingModifier,
        LayoutModifier, ModifierRoot {
    public FillElement(boolean width, boolean height, float fraction) {
        super(width, height, fraction);
    }

    @Override
    public List<Object> elements() {
        return Collections.singletonList(this);
    }
}
