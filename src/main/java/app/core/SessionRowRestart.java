/*
 * Composes DeviceUiKt.SessionRow again for the session captured at construction, drawing into the
 * composer this block is invoked with.
 */
package app.core;

import com.nornerix.app.device.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of DeviceUiKt.SessionRow.
 */
public final class SessionRowRestart implements Function2 {
    public final int changed;
    public final int kind;
    public final SessionInfo session;

    public SessionRowRestart(int changed, int kind, SessionInfo session) {
        this.changed = changed;
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposerState c = (ComposerState) composer;
        // SessionRow gets the saved flags with bit 1 set, passed through
        // UnsafeAccess.updateChangedFlags, not the changedArg handed to invoke.
        int flags = UnsafeAccess.updateChangedFlags(this.changed | 1);
        DeviceUiKt.SessionRow(this.session, c, flags);
        return Unit.INSTANCE;
    }
}
