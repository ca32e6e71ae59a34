package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A move that reads or records where a detour returns to: returnScreen holds that screen, screen
 * the one shown.
 */
public final class DualStateCallback implements Function0 {
    public final Object returnScreen;
    public final Object screen;
    public final int kind;

    public DualStateCallback(Object returnScreen, Object screen, int kind) {
        this.returnScreen = returnScreen;
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MutableState returnScreen = (MutableState) this.returnScreen;
        MutableState screen = (MutableState) this.screen;
        switch (this.kind) {
            case 4:
                // The purchase detour starts from the screen shown now and comes back to it.
                returnScreen.setValue(screen.getValue());
                screen.setValue(PurchaseScreen.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Kinds 1 to 3: the detour ends (back, purchase done, signed out): the recorded
                // screen shows again, and the record goes back to home.
                screen.setValue(returnScreen.getValue());
                returnScreen.setValue(LoadingScreen.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
