package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Closes what a Boolean state shows: the account screen hands it as the dismiss action of its
 * sheet (kind 9) and of its dialog (kind 10), the player panel as its stroke level's hide button
 * (kind 1); it sets the state back to false.
 */
public final class StateToggle implements Function0 {
    public final MutableState state;
    public final int kind;

    public StateToggle(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
