/*
 * One restart holder serves two card composables that take the same device, dimensions, click
 * handler and modifier. kind picks which one to call again, and the stored flags get bit 0 set
 * before either call.
 */
package app.core;

import com.nornerix.app.device.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of DeviceUiKt.ExpandedDeviceCard (kind 0) and DeviceUiKt.RotatingSyncIcon (kind 1).
 */
public final class DeviceCardRestart implements Function2 {
    public final DeviceItem device;
    public final DimensionSpec dimensions;
    public final Function0 onClick;
    public final UiModifier modifier;
    public final int changed;
    /**
     * Set once in the constructor and read at invoke to select the composable.
     */
    public final int kind;

    public DeviceCardRestart(DeviceItem device, DimensionSpec dimensions, Function0 onClick, UiModifier modifier, int changed, int kind) {
        this.device = device;
        this.dimensions = dimensions;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposerState c = (ComposerState) composer;
        int flags = UnsafeAccess.updateChangedFlags(this.changed | 1);
        // Example: kind 1 runs RotatingSyncIcon again; any kind other than 0 or 1 composes nothing
        // and still returns Unit.
        switch (this.kind) {
            case 0:
                DeviceUiKt.ExpandedDeviceCard(this.device, this.dimensions, this.onClick, this.modifier, c, flags);
                break;
            case 1:
                DeviceUiKt.RotatingSyncIcon(this.device, this.dimensions, this.onClick, this.modifier, c, flags);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
