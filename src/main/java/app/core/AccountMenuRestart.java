/*
 * Recomposes DeviceUiKt.AccountMenu when its restart scope runs again. It passes the same onBack
 * and onSignedOut callbacks that the first call held, together with its stored changed flags after
 * UnsafeAccess.updateChangedFlags.
 */
package app.core;

import com.nornerix.app.device.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of DeviceUiKt.AccountMenu.
 */
public final class AccountMenuRestart implements Function2 {
    public final Function0 onBack;
    public final Function0 onSignedOut;
    public final int changed;
    public final int kind;

    public AccountMenuRestart(Function0 onBack, Function0 onSignedOut, int changed, int kind) {
        this.onBack = onBack;
        this.onSignedOut = onSignedOut;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposerState c = (ComposerState) composer;
        // Bit 1 is set on the stored flags before they are converted, so AccountMenu gets its
        // first call's flags plus that bit, not changedArg.
        int flags = UnsafeAccess.updateChangedFlags(this.changed | 1);
        DeviceUiKt.AccountMenu(this.onBack, this.onSignedOut, c, flags);
        return Unit.INSTANCE;
    }
}
