/*
 * Holds one DeviceIcon call's device info, size and flags so the icon can be composed again with
 * them, bit 0 of the flags set before the call.
 */
package app.core;

import com.nornerix.app.device.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of DeviceUiKt.DeviceIcon.
 */
public final class DeviceIconRestart implements Function2 {
    public final DeviceInfo info;
    public final float size;
    public final int changed;

    public DeviceIconRestart(DeviceInfo info, float size, int changed) {
        this.info = info;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposerState c = (ComposerState) composer;
        int flags = UnsafeAccess.updateChangedFlags(this.changed | 1);
        // Only the composer comes from invoke; its second argument is not read.
        DeviceUiKt.DeviceIcon(this.info, this.size, c, flags);
        return Unit.INSTANCE;
    }
}
