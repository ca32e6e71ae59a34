package androidx.compose.foundation.layout;

import app.core.ModifierList;

// Stand-in for Compose foundation's BoxScopeInstance under its renamed name: align(modifier,
// alignment) keeps the alignment on the chain (the stand-in places no children itself), and b()
// is matchParentSize on an empty modifier, a child filling its box.
public final class b {
    public static final b a_3 = new b();

    private b() {
    }

    /** Modifier.align(alignment). */
    public ModifierList a(Object modifier, Object alignment) {
        return ModifierList.with(modifier, alignment);
    }

    /** Modifier.align(alignment), under its own name. */
    public ModifierList align(Object modifier, Object alignment) {
        return a(modifier, alignment);
    }

    /** Modifier.matchParentSize(). */
    public ModifierList b() {
        return ModifierList.of(SizeKt.c);
    }
}
