/*
 * Keeps one DeviceCard call's arguments, the display mode among them, so the card can be composed
 * again with the same device, dimensions and click handler.
 */
package app.core;

import com.nornerix.app.device.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of DeviceUiKt.DeviceCard.
 */
public final class DeviceCardModeRestart implements Function2 {
    public final DeviceItem device;
    /**
     * The mode is passed back unchanged, so a restart keeps compact or expanded as the first call
     * had it.
     */
    public final CardMode mode;
    public final DimensionSpec dimensions;
    public final Function0 onClick;
    public final UiModifier modifier;
    public final int changed;
    public final int kind;

    public DeviceCardModeRestart(DeviceItem device, CardMode mode, DimensionSpec dimensions, Function0 onClick, UiModifier modifier, int changed, int kind) {
        this.device = device;
        this.mode = mode;
        this.dimensions = dimensions;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposerState c = (ComposerState) composer;
        // Bit 0 is set on the stored flags before conversion; invoke's own second argument is not
        // read.
        int flags = UnsafeAccess.updateChangedFlags(this.changed | 1);
        DeviceUiKt.DeviceCard(this.device, this.mode, this.dimensions, this.onClick, this.modifier, c, flags);
        return Unit.INSTANCE;
    }
}
