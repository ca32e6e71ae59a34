package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Passed as a two-argument callback that re-runs ConnectionIndicator with the captured shape,
 * paint and two floats.
 */
public final class PaintAction implements Function2 {
    public final PairingState $bodyColor;
    public final float $computeEngine;
    public final float $powerDissipation;
    public final ConnectionState $shape;
    private final int changed;

    public PaintAction(ConnectionState shape, PairingState bodyColor, float powerDissipation, float computeEngine, int changed) {
        this.$shape = shape;
        this.$bodyColor = bodyColor;
        this.$powerDissipation = powerDissipation;
        this.$computeEngine = computeEngine;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The second argument is only cast to Integer and otherwise ignored; the flags passed on
        // are the change flags captured at construction, with the force bit set.
        DeviceUiKt.ConnectionIndicator(this.$shape, this.$bodyColor, this.$powerDissipation, this.$computeEngine, (ComposerState) obj, UnsafeAccess.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
