package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One click or back action that moves MainActivity's screen holder to the screen its kind names;
 * kind 27 flips a boolean state instead (PassScreen's trial details).
 */
public final class StateAction implements Function0 {
    public final Object state;
    public final int kind;

    public StateAction(Object state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MutableState state = (MutableState) this.state;
        switch (this.kind) {
            case 7:
                // Sign-in content finished: the signed-in screen follows.
                state.setValue(SignedInScreen.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                state.setValue(BrowserScreen.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                state.setValue(SettingsScreen.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                state.setValue(PermissionScreen.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                state.setValue(LoginScreen.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                state.setValue(UpgradeScreen.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                // Kinds 0 to 13: a screen's back or done action, which leads home.
                state.setValue(LoadingScreen.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
