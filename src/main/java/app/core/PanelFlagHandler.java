package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kinds 25 to 29: the back and close actions of MainActivity's redirect, browser and message
 * screens, which lead home.
 */
public final class PanelFlagHandler implements Function0<Unit> {
    public final Object state;
    public final int kind;

    public PanelFlagHandler(Object state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                ((MutableState) this.state).setValue(LoadingScreen.INSTANCE);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("PanelFlagHandler kind " + this.kind + " is not joined yet");
        }
    }
}
