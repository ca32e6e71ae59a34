package app.core;

import android.content.Context;
import android.os.PowerManager;

import com.segaiteam.sync.R;

/**
 * Run on its own thread once per fps window: reads the device's thermal status and publishes the
 * label FunScript shows (a string resource id).
 */
public final class ThermalStatusTask implements Runnable {
    public final FunScript owner;

    public ThermalStatusTask(FunScript owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PowerManager power = (PowerManager) this.owner.context.getSystemService(Context.POWER_SERVICE);
        if (power == null) {
            return;
        }
        int status = power.getCurrentThermalStatus();
        // Up to light throttling the device counts as nominal.
        int label = status <= PowerManager.THERMAL_STATUS_LIGHT ? R.string.thermal_nominal : R.string.thermal_throttled;
        this.owner.thermalLabel.setValue(label);
    }
}
