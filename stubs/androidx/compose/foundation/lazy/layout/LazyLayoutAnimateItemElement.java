package androidx.compose.foundation.lazy.layout;

import java.util.Collections;
import java.util.List;

import app.core.LayoutModifier;

// Stand-in for Compose foundation's LazyLayoutAnimateItemElement (Modifier.animateItem): a modifier
// of one element keeping the fade-in, placement and fade-out specs; the stand-in's lists are plain
// columns and animate nothing.
public final class LazyLayoutAnimateItemElement implements LayoutModifier {
    public final Object fadeInSpec;
    public final Object placementSpec;
    public final Object fadeOutSpec;

    public LazyLayoutAnimateItemElement(Object fadeInSpec, Object placementSpec, Object fadeOutSpec) {
        this.fadeInSpec = fadeInSpec;
        this.placementSpec = placementSpec;
        this.fadeOutSpec = fadeOutSpec;
    }

    @Override
    public List<Object> elements() {
        return Collections.singletonList(this);
    }
}
