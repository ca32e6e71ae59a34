package androidx.compose.ui;

import java.util.Collections;
import java.util.List;

import app.core.LayoutModifier;

// Stand-in for Compose UI's ZIndexElement (Modifier.zIndex): a modifier of one element keeping the
// z-index; the view stand-in draws children in order and does not reorder them.
public final class ZIndexElement implements LayoutModifier {
    public final float zIndex;

    public ZIndexElement(float zIndex) {
        this.zIndex = zIndex;
    }

    @Override
    public List<Object> elements() {
        return Collections.singletonList(this);
    }

    @Override
    public String toString() {
        return "zIndex(" + zIndex + ")";
    }
}
