package app.core;

// Stand-in for Compose material's SheetState: whether the sheet is shown, and its anchored drag
// state (state, also read as dragState: the current value and the anchors Hidden,
// PartiallyExpanded and Expanded). The stand-in sheet is a dialog, shown while it is composed, so
// a new state rests at PartiallyExpanded, where show() puts it. Moves take their target at once.
public final class SheetStateRef {
    public boolean visible = true;
    public final SheetStateHolder state = new SheetStateHolder(SheetValue.PartiallyExpanded,
            new SheetAnchors(SheetValue.Hidden, SheetValue.PartiallyExpanded, SheetValue.Expanded));

    public SheetStateHolder getDragState() {
        return state;
    }

    /** animateTo(target): the drag state moves to an anchored target; Hidden is not visible. */
    public void apply(SheetValue target) {
        state.moveTo(target);
        visible = state.anchorState.getValue() != SheetValue.Hidden;
    }

    /** expand(): to Expanded. */
    public void load() {
        apply(SheetValue.Expanded);
    }

    /** partialExpand(): to PartiallyExpanded. */
    public void collapse() {
        apply(SheetValue.PartiallyExpanded);
    }
}
