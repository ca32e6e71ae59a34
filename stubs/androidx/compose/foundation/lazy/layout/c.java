package androidx.compose.foundation.lazy.layout;

import app.core.ModifierList;
import app.core.UiModifier;

// Stand-in for Compose foundation's Modifier.lazyLayoutSemantics (obfuscated c.a): the stand-in
// list reports no scroll semantics, so the modifier is passed on as it is.
public final class c {
    private c() {
    }

    public static UiModifier a(UiModifier modifier, Object itemProvider, Object semanticState, Object orientation,
            boolean userScrollEnabled) {
        return modifier;
    }
}
