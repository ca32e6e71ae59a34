/*
 * Re-runs BottomSheetHost with the dismiss callback it captured when Compose restarts that group.
 * The kind field is stored but never read.
 */
package app.core;

import com.nornerix.app.device.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of DeviceUiKt.BottomSheetHost (kind 6).
 */
public final class FunctionRestart implements Function2 {
    public final Function0 onDismiss;
    public final int changed;
    public final int kind;

    public FunctionRestart(Function0 onDismiss, int changed, int kind) {
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposerState c = (ComposerState) composer;
        // The changed argument Compose passes in is ignored. The mask comes from the stored
        // changed value with its low bit set, passed through updateChangedFlags.
        int flags = UnsafeAccess.updateChangedFlags(this.changed | 1);
        DeviceUiKt.BottomSheetHost(this.onDismiss, c, flags);
        return Unit.INSTANCE;
    }
}
