/*
 * Re-runs DeviceUiKt.SignedInStatus with the anonymous flag, account name and change flags
 * captured when the restart block was built.
 */
package app.core;

import com.nornerix.app.device.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of DeviceUiKt.SignedInStatus: re-runs it with the captured arguments.
 */
public final class SignedInRestart implements Function2 {
    public final int changed;
    public final int kind;
    public final String accountName;
    public final boolean anonymous;

    public SignedInRestart(int changed, int kind, String accountName, boolean anonymous) {
        this.changed = changed;
        this.kind = kind;
        this.accountName = accountName;
        this.anonymous = anonymous;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposerState c = (ComposerState) composer;
        // Bit 0 is set on the captured flags before updateChangedFlags, so a captured 16 is passed
        // in as 17.
        int flags = UnsafeAccess.updateChangedFlags(this.changed | 1);
        // The argument order differs from the fields': anonymous first, then the name.
        DeviceUiKt.SignedInStatus(this.anonymous, this.accountName, c, flags);
        return Unit.INSTANCE;
    }
}
