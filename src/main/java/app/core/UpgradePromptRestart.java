/*
 * Captures every argument of one UpgradePrompt call: the email and password text, the loading
 * flag, the error code, the four callbacks and the changed flags. invoke calls UpgradePrompt again
 * with those same values and the composer it is handed.
 */
package app.core;

import com.nornerix.app.device.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of DeviceUiKt.UpgradePrompt.
 */
public final class UpgradePromptRestart implements Function2 {
    public final String email;
    public final String password;
    public final boolean loading;
    public final String errorCode;
    public final Function1 onEmailChange;
    public final Function1 onPasswordChange;
    public final Function1 onProviderSelected;
    public final Function0 onUpgrade;
    public final int changed;

    public UpgradePromptRestart(String email, String password, boolean loading, String errorCode, Function1 onEmailChange, Function1 onPasswordChange, Function1 onProviderSelected, Function0 onUpgrade, int changed) {
        this.email = email;
        this.password = password;
        this.loading = loading;
        this.errorCode = errorCode;
        this.onEmailChange = onEmailChange;
        this.onPasswordChange = onPasswordChange;
        this.onProviderSelected = onProviderSelected;
        this.onUpgrade = onUpgrade;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposerState c = (ComposerState) composer;
        // Bit 0 is set on the stored flags before UnsafeAccess.updateChangedFlags sees them, so a
        // changed value of 0 goes in as 1 and 2 goes in as 3.
        int flags = UnsafeAccess.updateChangedFlags(this.changed | 1);
        // The arguments are passed in the constructor's order, so the prompt is redrawn with the
        // email, password, loading state and error it had when captured.
        DeviceUiKt.UpgradePrompt(this.email, this.password, this.loading, this.errorCode, this.onEmailChange, this.onPasswordChange, this.onProviderSelected, this.onUpgrade, c, flags);
        return Unit.INSTANCE;
    }
}
