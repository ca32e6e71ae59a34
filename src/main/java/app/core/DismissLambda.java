package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 4: the policy sheet's dismiss request; it closes the sheet, keeping the page selected. */
public final class DismissLambda implements Function0<Unit> {
    private final PolicySheetState state;
    private final int kind;

    public DismissLambda(PolicySheetState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        state.visible.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
