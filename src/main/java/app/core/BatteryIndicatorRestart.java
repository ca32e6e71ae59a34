/*
 * Stores the arguments of one DeviceUiKt.BatteryIndicator call, so that invoking it with a
 * composer calls BatteryIndicator again with the same level, dimensions and expanded flag.
 */
package app.core;

import com.nornerix.app.device.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of DeviceUiKt.BatteryIndicator.
 */
public final class BatteryIndicatorRestart implements Function2 {
    public final int level;
    public final DimensionSpec dimensions;
    public final boolean expanded;
    public final int changed;

    public BatteryIndicatorRestart(int level, DimensionSpec dimensions, boolean expanded, int changed) {
        this.level = level;
        this.dimensions = dimensions;
        this.expanded = expanded;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposerState c = (ComposerState) composer;
        // The saved changed flags get their low bit set before the update; the second invoke
        // argument is ignored, so the flags come only from the saved value.
        int flags = UnsafeAccess.updateChangedFlags(this.changed | 1);
        DeviceUiKt.BatteryIndicator(this.level, this.dimensions, this.expanded, c, flags);
        return Unit.INSTANCE;
    }
}
