/*
 * Serves restarts of two composables that share the dimensions and expanded arguments but take
 * different items; kind decides both the call and the cast of item.
 */
package app.core;

import com.nornerix.app.device.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of DeviceUiKt.DeviceStatusLabel (kind 0, item holds a DeviceItem) and
 * DeviceUiKt.DeviceTypeIcon (kind 1, item holds a DeviceInfo).
 */
public final class DeviceInfoRestart implements Function2 {
    /**
     * Typed as Object because its class depends on kind. A kind 0 holder given a DeviceInfo would
     * fail with ClassCastException when invoked.
     */
    public final Object item;
    public final DimensionSpec dimensions;
    public final boolean expanded;
    public final int changed;
    public final int kind;

    public DeviceInfoRestart(Object item, DimensionSpec dimensions, boolean expanded, int changed, int kind) {
        this.item = item;
        this.dimensions = dimensions;
        this.expanded = expanded;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposerState c = (ComposerState) composer;
        // The stored flags get bit 0 set; invoke's second argument is not read.
        int flags = UnsafeAccess.updateChangedFlags(this.changed | 1);
        // Kinds other than 0 and 1 compose nothing.
        switch (this.kind) {
            case 0:
                DeviceUiKt.DeviceStatusLabel((DeviceItem) this.item, this.dimensions, this.expanded, c, flags);
                break;
            case 1:
                DeviceUiKt.DeviceTypeIcon((DeviceInfo) this.item, this.dimensions, this.expanded, c, flags);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
