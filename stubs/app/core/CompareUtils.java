package app.core;

import kotlin.jvm.functions.Function1;

// Stand-in for Compose UI's FocusTargetNode.searchBeyondBounds: it asks the nearest
// BeyondBoundsLayout (a lazy list) to lay out more items. The view stand-in lays lazy lists out
// whole, so there is none, and the search answers null as Compose does without one.
public final class CompareUtils {
    public static Object searchBeyondBounds(FocusNode focusNode, int direction, Function1 block) {
        return null;
    }

    private CompareUtils() {
    }
}
