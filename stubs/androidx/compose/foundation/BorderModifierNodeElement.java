package androidx.compose.foundation;

import app.core.BrushSpec;
import app.core.ModifierChain;
import java.util.Collections;
import java.util.List;

// Stand-in for Compose foundation's BorderModifierNodeElement (Modifier.border(width, brush,
// shape)): a modifier element kept on the node, not drawn.
public final class BorderModifierNodeElement implements ModifierChain {
    public final float width;
    public final BrushSpec brush;
    public final Object shape;

    public BorderModifierNodeElement(float width, BrushSpec brush, Object shape) {
        this.width = width;
        this.brush = brush;
        this.shape = shape;
    }

    @Override
    public List<Object> elements() {
        return Collections.singletonList(this);
    }
}
