package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Kind 3: one step of a one-dimensional focus search beyond the visible bounds (Compose UI's
 * searchBeyondBounds block): once more items are laid out, the siblings of the originating focus
 * are searched again; a find ends the search, otherwise null lets the layout go on.
 */
public final class FocusCallbackLambda implements Function1 {
    public final FocusNode focusNode;
    public final FocusNode originatingFocus;
    public final int direction;
    public final FocusPredicate predicate;
    public final int kind;

    public FocusCallbackLambda(FocusNode focusNode, FocusNode originatingFocus, int direction, FocusPredicate predicate, int kind) {
        this.focusNode = focusNode;
        this.originatingFocus = originatingFocus;
        this.direction = direction;
        this.predicate = predicate;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object beyondBoundsScope) {
        boolean found = ComposeHelpersKt.searchFocusedSiblings(focusNode, originatingFocus, direction, predicate);
        return found ? Boolean.TRUE : null;
    }
}
