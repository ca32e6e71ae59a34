/*
 * Replays the DeviceStatusIcon composable when the composer restarts its scope. It keeps every
 * argument of the original call and passes them back unchanged, with the composer it is handed in
 * place of the original one.
 */
package app.core;

import com.nornerix.app.device.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of DeviceUiKt.DeviceStatusIcon.
 */
public final class StatusIconRestart implements Function2 {
    public final ConnectionState state;
    public final PairingState pairing;
    public final DimensionSpec dimensions;
    public final float rotation;
    public final float scale;
    public final int changed;

    public StatusIconRestart(ConnectionState state, PairingState pairing, DimensionSpec dimensions, float rotation, float scale, int changed) {
        this.state = state;
        this.pairing = pairing;
        this.dimensions = dimensions;
        this.rotation = rotation;
        this.scale = scale;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposerState c = (ComposerState) composer;
        // Bit 0 is set on the saved flags before they go through updateChangedFlags, the same way
        // on every restart; the second invoke argument is not read.
        int flags = UnsafeAccess.updateChangedFlags(this.changed | 1);
        DeviceUiKt.DeviceStatusIcon(this.state, this.pairing, this.dimensions, this.rotation, this.scale, c, flags);
        return Unit.INSTANCE;
    }
}
