/*
 * Holds the arguments of one IconTextButton call so the composition can run it again. invoke hands
 * the same icon, label, enabled flag and click action to DeviceUiKt.IconTextButton, with the
 * composer it is given.
 */
package app.core;

import com.nornerix.app.device.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of DeviceUiKt.IconTextButton.
 */
public final class IconTextButtonRestart implements Function2 {
    public final IconVector icon;
    public final String label;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;

    public IconTextButtonRestart(IconVector icon, String label, boolean enabled, Function0 onClick, int changed) {
        this.icon = icon;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposerState c = (ComposerState) composer;
        // Bit 0 is set before updateChangedFlags, so the rerun composes even when the stored flags
        // reported no change.
        int flags = UnsafeAccess.updateChangedFlags(this.changed | 1);
        DeviceUiKt.IconTextButton(this.icon, this.label, this.enabled, this.onClick, c, flags);
        return Unit.INSTANCE;
    }
}
